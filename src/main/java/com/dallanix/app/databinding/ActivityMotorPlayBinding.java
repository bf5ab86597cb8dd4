/*
 * Resolves the activity_motor_play layout into typed fields: two EditTexts, add and place buttons,
 * back and refresh image buttons, a LinearLayout box around a RecyclerView, and several TextViews,
 * under a LinearLayout root. The inflate overloads create the root and pass it to bind. bind
 * resolves fifteen ids one after another and builds the instance only after all are found, so no
 * field is ever null. The class holds no other state.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

/**
 * View Binding for {@code activity_motor_play.xml}.
 */
public final class ActivityMotorPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found by id, separate from rvBids; both are looked up independently, so neither
   * has to contain the other for bind to succeed.
   */
  @NonNull
  public final LinearLayout boxBids;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatButton btnPlace;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final EditText etMotor;

  @NonNull
  public final EditText etPoints;

  @NonNull
  public final RecyclerView rvBids;

  @NonNull
  public final TextView tvBal;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSessionBadge;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private so the only way in is through bind, which resolves every argument first.
   */
  private ActivityMotorPlayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout boxBids,
      @NonNull AppCompatButton btnAdd, @NonNull ImageButton btnBack,
      @NonNull AppCompatButton btnPlace, @NonNull ImageButton btnRefresh, @NonNull EditText etMotor,
      @NonNull EditText etPoints, @NonNull RecyclerView rvBids, @NonNull TextView tvBal,
      @NonNull TextView tvCount, @NonNull TextView tvHint, @NonNull TextView tvSessionBadge,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.boxBids = boxBids;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnPlace = btnPlace;
    this.btnRefresh = btnRefresh;
    this.etMotor = etMotor;
    this.etPoints = etPoints;
    this.rvBids = rvBids;
    this.tvBal = tvBal;
    this.tvCount = tvCount;
    this.tvHint = tvHint;
    this.tvSessionBadge = tvSessionBadge;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no container layout params and is not attached.
   */
  @NonNull
  public static ActivityMotorPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes layout params during inflation. When attachToParent is true the root is
   * added by addView, which requires a non-null parent.
   */
  @NonNull
  public static ActivityMotorPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_motor_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is boxBids, btnAdd, btnBack, btnPlace, btnRefresh, etMotor, etPoints, rvBids, tvBal,
   * tvCount, tvHint, tvSessionBadge, tvSubtitle, tvTitle, tvTotal. If etMotor and tvTotal are both
   * absent, etMotor is reported.
   */
  @NonNull
  public static ActivityMotorPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.boxBids;
      LinearLayout boxBids = ViewBindings.findChildViewById(rootView, id);
      if (boxBids == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      // The generic lookup result is cast to AppCompatButton at this assignment. A view with this
      // id of another type throws ClassCastException rather than breaking out as missing.
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPlace;
      AppCompatButton btnPlace = ViewBindings.findChildViewById(rootView, id);
      if (btnPlace == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.etMotor;
      EditText etMotor = ViewBindings.findChildViewById(rootView, id);
      if (etMotor == null) {
        break missingId;
      }

      id = R.id.etPoints;
      EditText etPoints = ViewBindings.findChildViewById(rootView, id);
      if (etPoints == null) {
        break missingId;
      }

      id = R.id.rvBids;
      // Only the RecyclerView itself is resolved here; its adapter and layout manager are not set
      // by this binding.
      RecyclerView rvBids = ViewBindings.findChildViewById(rootView, id);
      if (rvBids == null) {
        break missingId;
      }

      id = R.id.tvBal;
      TextView tvBal = ViewBindings.findChildViewById(rootView, id);
      if (tvBal == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvSessionBadge;
      TextView tvSessionBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionBadge == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Even with all fifteen children found, a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new ActivityMotorPlayBinding((LinearLayout) rootView, boxBids, btnAdd, btnBack,
          btnPlace, btnRefresh, etMotor, etPoints, rvBids, tvBal, tvCount, tvHint, tvSessionBadge,
          tvSubtitle, tvTitle, tvTotal);
    }
    // Runs only after a break, with id set to the first missing view. getResourceName gives its
    // full entry for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
