/*
 * Wraps the activity_single_digit layout: a LinearLayout root and seventeen views under it. These
 * are a RecyclerView, an EditText, two AppCompatButtons, three ImageButtons, two inner
 * LinearLayouts and eight TextViews. inflate creates the tree and passes it to bind, which looks
 * up all seventeen ids in a fixed order and builds the object only when every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first id missed. Callers then work with
 * the public fields directly; the binding holds no other state.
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

public final class ActivitySingleDigitBinding implements ViewBinding {
  /**
   * The same object passed to bind; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxBids;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnBell;

  @NonNull
  public final AppCompatButton btnPlace;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final AppCompatButton btnSelectAll;

  @NonNull
  public final LinearLayout bulkDigitRow;

  @NonNull
  public final EditText etBulkAmount;

  /**
   * Bound only as a view. Nothing here sets its adapter or layout manager, so the caller supplies
   * those.
   */
  @NonNull
  public final RecyclerView rvDigits;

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

  /**
   * Parameter order matches the lookup order in bind, which is the only caller.
   */
  private ActivitySingleDigitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxBids, @NonNull ImageButton btnBack, @NonNull ImageButton btnBell,
      @NonNull AppCompatButton btnPlace, @NonNull ImageButton btnRefresh,
      @NonNull AppCompatButton btnSelectAll, @NonNull LinearLayout bulkDigitRow,
      @NonNull EditText etBulkAmount, @NonNull RecyclerView rvDigits, @NonNull TextView tvBal,
      @NonNull TextView tvBidsList, @NonNull TextView tvGameTitle, @NonNull TextView tvMarket,
      @NonNull TextView tvModeHint, @NonNull TextView tvSessionBadge, @NonNull TextView tvSub,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.boxBids = boxBids;
    this.btnBack = btnBack;
    this.btnBell = btnBell;
    this.btnPlace = btnPlace;
    this.btnRefresh = btnRefresh;
    this.btnSelectAll = btnSelectAll;
    this.bulkDigitRow = bulkDigitRow;
    this.etBulkAmount = etBulkAmount;
    this.rvDigits = rvDigits;
    this.tvBal = tvBal;
    this.tvBidsList = tvBidsList;
    this.tvGameTitle = tvGameTitle;
    this.tvMarket = tvMarket;
    this.tvModeHint = tvModeHint;
    this.tvSessionBadge = tvSessionBadge;
    this.tvSub = tvSub;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleDigitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleDigitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds the root without attaching it; a parent, if passed, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_single_digit, parent, false);
    // With the flag true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleDigitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Reaching the code after this block means a break fired, and id then holds the failing id.
    // For example, it is rvDigits if the first eight views were found and rvDigits was not.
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
      // Declared as AppCompatButton, so a view of another class under this id fails here with
      // ClassCastException, not with the missing-view error.
      AppCompatButton btnPlace = ViewBindings.findChildViewById(rootView, id);
      if (btnPlace == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      AppCompatButton btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.bulkDigitRow;
      LinearLayout bulkDigitRow = ViewBindings.findChildViewById(rootView, id);
      if (bulkDigitRow == null) {
        break missingId;
      }

      id = R.id.etBulkAmount;
      EditText etBulkAmount = ViewBindings.findChildViewById(rootView, id);
      if (etBulkAmount == null) {
        break missingId;
      }

      id = R.id.rvDigits;
      RecyclerView rvDigits = ViewBindings.findChildViewById(rootView, id);
      if (rvDigits == null) {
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

      // The root cast needs a LinearLayout, and it runs only after all seventeen lookups have
      // passed.
      return new ActivitySingleDigitBinding((LinearLayout) rootView, boxBids, btnBack, btnBell,
          btnPlace, btnRefresh, btnSelectAll, bulkDigitRow, etBulkAmount, rvDigits, tvBal, tvBidsList,
          tvGameTitle, tvMarket, tvModeHint, tvSessionBadge, tvSub, tvTotal);
    }
    // Builds the message from the resource name rather than the number, such as a name ending in
    // id/tvTotal when that was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
