/*
 * Binds the ten required views of the activity_withdraw layout to final fields; one of them,
 * socialProof, is wrapped in its own LayoutSocialProofBinding. inflate creates the tree and passes
 * it to bind. bind looks each id up under the root in field order and stops at the first absent
 * one, throwing with its name. Otherwise it builds the instance through the private constructor.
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

public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Typed AppCompatButton, so the view with id btnSubmit must be that class or a subclass, or bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final RecyclerView rvQuick;

  /**
   * A binding object rather than a view, which bind created from the view found under id
   * socialProof.
   */
  @NonNull
  public final LayoutSocialProofBinding socialProof;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBankInfo;

  @NonNull
  public final TextView tvManageBank;

  @NonNull
  public final TextView tvMinMax;

  @NonNull
  public final TextView tvNotes;

  private ActivityWithdrawBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText etAmount,
      @NonNull RecyclerView rvQuick, @NonNull LayoutSocialProofBinding socialProof,
      @NonNull TextView tvBalance, @NonNull TextView tvBankInfo, @NonNull TextView tvManageBank,
      @NonNull TextView tvMinMax, @NonNull TextView tvNotes) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.etAmount = etAmount;
    this.rvQuick = rvQuick;
    this.socialProof = socialProof;
    this.tvBalance = tvBalance;
    this.tvBankInfo = tvBankInfo;
    this.tvManageBank = tvManageBank;
    this.tvMinMax = tvMinMax;
    this.tvNotes = tvNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and parent only supplies layout params. The addView
    // below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.rvQuick;
      RecyclerView rvQuick = ViewBindings.findChildViewById(rootView, id);
      if (rvQuick == null) {
        break missingId;
      }

      // Fetched as a plain View and handed to LayoutSocialProofBinding.bind. Only the outer view
      // is null-checked here, and an exception from that bind is not caught, so it reaches the
      // caller as is.
      id = R.id.socialProof;
      View socialProof = ViewBindings.findChildViewById(rootView, id);
      if (socialProof == null) {
        break missingId;
      }
      LayoutSocialProofBinding binding_socialProof = LayoutSocialProofBinding.bind(socialProof);

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBankInfo;
      TextView tvBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBankInfo == null) {
        break missingId;
      }

      id = R.id.tvManageBank;
      TextView tvManageBank = ViewBindings.findChildViewById(rootView, id);
      if (tvManageBank == null) {
        break missingId;
      }

      id = R.id.tvMinMax;
      TextView tvMinMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMinMax == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast then requires the root to be a
      // LinearLayout.
      return new ActivityWithdrawBinding((LinearLayout) rootView, btnBack, btnSubmit, etAmount,
          rvQuick, binding_socialProof, tvBalance, tvBankInfo, tvManageBank, tvMinMax, tvNotes);
    }
    // For example, if tvMinMax is absent, the lookup of tvNotes is skipped and this line names
    // tvMinMax.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
