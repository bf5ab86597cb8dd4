/*
 * Binds the views of the activity_starline_play layout to typed fields so callers reach them
 * without their own lookups. Both inflate overloads build the view tree and end in bind, which can
 * also be called on a tree inflated elsewhere. bind checks each required id under the root in a
 * fixed order and constructs the object only when all of them were found. Otherwise it throws,
 * naming the first absent id.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

public final class ActivityStarlinePlayBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root view to LinearLayout, so a
   * layout with any other root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView btnPlace;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final LinearLayout filterRow;

  @NonNull
  public final HorizontalScrollView filterScroll;

  @NonNull
  public final RecyclerView rvNumbers;

  @NonNull
  public final TextView tvBal;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvTitle;

  private ActivityStarlinePlayBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull TextView btnPlace, @NonNull EditText etAmount, @NonNull EditText etNumber,
      @NonNull LinearLayout filterRow, @NonNull HorizontalScrollView filterScroll,
      @NonNull RecyclerView rvNumbers, @NonNull TextView tvBal, @NonNull TextView tvHint,
      @NonNull TextView tvMarket, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPlace = btnPlace;
    this.etAmount = etAmount;
    this.etNumber = etNumber;
    this.filterRow = filterRow;
    this.filterScroll = filterScroll;
    this.rvNumbers = rvNumbers;
    this.tvBal = tvBal;
    this.tvHint = tvHint;
    this.tvMarket = tvMarket;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached, so the caller adds getRoot() to the
   * screen itself.
   */
  @NonNull
  public static ActivityStarlinePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. parent is passed only so it can supply layout
   * params, and attaching is then done by addView. With attachToParent true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static ActivityStarlinePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_starline_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eleven views in field order. If etAmount and tvHint were both absent, the exception
   * names etAmount, since the first null ends the lookup.
   */
  @NonNull
  public static ActivityStarlinePlayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPlace;
      TextView btnPlace = ViewBindings.findChildViewById(rootView, id);
      if (btnPlace == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etNumber;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.filterRow;
      LinearLayout filterRow = ViewBindings.findChildViewById(rootView, id);
      if (filterRow == null) {
        break missingId;
      }

      id = R.id.filterScroll;
      HorizontalScrollView filterScroll = ViewBindings.findChildViewById(rootView, id);
      if (filterScroll == null) {
        break missingId;
      }

      id = R.id.rvNumbers;
      RecyclerView rvNumbers = ViewBindings.findChildViewById(rootView, id);
      if (rvNumbers == null) {
        break missingId;
      }

      id = R.id.tvBal;
      TextView tvBal = ViewBindings.findChildViewById(rootView, id);
      if (tvBal == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvMarket;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityStarlinePlayBinding((LinearLayout) rootView, btnBack, btnPlace, etAmount,
          etNumber, filterRow, filterScroll, rvNumbers, tvBal, tvHint, tvMarket, tvTitle);
    }
    // Reached only through a break, because the block's last statement returns. getResourceName
    // turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
