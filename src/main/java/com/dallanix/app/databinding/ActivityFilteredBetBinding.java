/*
 * Holds typed references to the views of the activity_filtered_bet layout, so callers reach its
 * buttons, text fields, list and labels without looking up ids themselves. Either inflate overload
 * builds the view tree and passes it to bind; bind can also be called directly on a tree that
 * already exists. bind looks up sixteen child views in a fixed order and stops at the first one
 * that is absent. It then throws with that view's resource name, so a binding is only ever built
 * with every field present. After construction nothing is reassigned, and all fields point into
 * the single tree returned by getRoot.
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

public final class ActivityFilteredBetBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it is given to LinearLayout, so a layout whose
   * root is another type fails with a ClassCastException before this field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxBids;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnBell;

  /**
   * Typed as AppCompatButton, unlike the three ImageButton fields above it, so callers get the
   * button API on this view directly.
   */
  @NonNull
  public final AppCompatButton btnPlace;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final EditText etBulkAmount;

  @NonNull
  public final LinearLayout filterRow;

  /**
   * Only the view reference is held here; no adapter or layout manager is attached by this class,
   * so the caller must set those up.
   */
  @NonNull
  public final RecyclerView rvNumbers;

  @NonNull
  public final TextView tvBal;

  @NonNull
  public final TextView tvBidsList;

  @NonNull
  public final TextView tvGameTitle;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvModeHint;

  @NonNull
  public final TextView tvSessionBadge;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTotal;

  private ActivityFilteredBetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxBids, @NonNull ImageButton btnBack, @NonNull ImageButton btnBell,
      @NonNull AppCompatButton btnPlace, @NonNull ImageButton btnRefresh,
      @NonNull EditText etBulkAmount, @NonNull LinearLayout filterRow,
      @NonNull RecyclerView rvNumbers, @NonNull TextView tvBal, @NonNull TextView tvBidsList,
      @NonNull TextView tvGameTitle, @NonNull TextView tvMarket, @NonNull TextView tvModeHint,
      @NonNull TextView tvSessionBadge, @NonNull TextView tvSub, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.boxBids = boxBids;
    this.btnBack = btnBack;
    this.btnBell = btnBell;
    this.btnPlace = btnPlace;
    this.btnRefresh = btnRefresh;
    this.etBulkAmount = etBulkAmount;
    this.filterRow = filterRow;
    this.rvNumbers = rvNumbers;
    this.tvBal = tvBal;
    this.tvBidsList = tvBidsList;
    this.tvGameTitle = tvGameTitle;
    this.tvMarket = tvMarket;
    this.tvModeHint = tvModeHint;
    this.tvSessionBadge = tvSessionBadge;
    this.tvSub = tvSub;
    this.tvTotal = tvTotal;
  }

  /**
   * Returns the same tree that bind was given, so a caller can pass it to setContentView and still
   * use the fields on this object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from any container; this suits a whole
   * activity screen more than an item placed inside a parent.
   */
  @NonNull
  public static ActivityFilteredBetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilteredBetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. This way the
    // inflater returns the layout root itself rather than the parent, and the root still takes
    // layout params from parent when one is given.
    View root = inflater.inflate(R.layout.activity_filtered_bet, parent, false);
    // The view is added by hand only on request. With attachToParent true and a null parent,
    // addView is called on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilteredBetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookups run in field order, so the reported id is the earliest missing one. For example,
    // if both btnBell and tvTotal are absent, the third lookup breaks out and the error names
    // btnBell; tvTotal is never searched.
    missingId: {
      id = R.id.boxBids;
      LinearLayout boxBids = ViewBindings.findChildViewById(rootView, id);
      if (boxBids == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBell;
      ImageButton btnBell = ViewBindings.findChildViewById(rootView, id);
      if (btnBell == null) {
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

      id = R.id.etBulkAmount;
      EditText etBulkAmount = ViewBindings.findChildViewById(rootView, id);
      if (etBulkAmount == null) {
        break missingId;
      }

      id = R.id.filterRow;
      LinearLayout filterRow = ViewBindings.findChildViewById(rootView, id);
      if (filterRow == null) {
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

      id = R.id.tvBidsList;
      TextView tvBidsList = ViewBindings.findChildViewById(rootView, id);
      if (tvBidsList == null) {
        break missingId;
      }

      id = R.id.tvGameTitle;
      TextView tvGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTitle == null) {
        break missingId;
      }

      id = R.id.tvMarket;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tvModeHint;
      TextView tvModeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvModeHint == null) {
        break missingId;
      }

      id = R.id.tvSessionBadge;
      TextView tvSessionBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionBadge == null) {
        break missingId;
      }

      id = R.id.tvSub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views, which is why every local
      // can be passed straight through.
      return new ActivityFilteredBetBinding((LinearLayout) rootView, boxBids, btnBack, btnBell,
          btnPlace, btnRefresh, etBulkAmount, filterRow, rvNumbers, tvBal, tvBidsList, tvGameTitle,
          tvMarket, tvModeHint, tvSessionBadge, tvSub, tvTotal);
    }
    // Runs only after a break, when id still holds the value set just before the failed lookup;
    // getResourceName turns it into text of the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
