/*
 * Wraps the root of the activity_referral layout and nineteen views found under it by id, so
 * callers read typed public fields instead of searching the view tree. Both inflate overloads end
 * in bind, which looks up each id in a fixed order and calls the private constructor only after
 * every lookup succeeds. bind can also be called on its own with a view that is already inflated.
 * A missing id stops the lookups and raises a NullPointerException naming that id, so a binding
 * never exists with an absent view. The root must be a LinearLayout, because bind casts it.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

public final class ActivityReferralBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, after the cast to LinearLayout, and getRoot hands back this
   * same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is set once in the constructor from a non-null lookup, so
   * callers can use it without a null check.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView btnCopyCode;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final LinearLayout rowPeriods;

  @NonNull
  public final TextView tab15;

  @NonNull
  public final TextView tab30;

  @NonNull
  public final TextView tab7;

  @NonNull
  public final TextView tabAll;

  @NonNull
  public final TextView tabToday;

  @NonNull
  public final TextView tvDeposits;

  @NonNull
  public final TextView tvEarnings;

  @NonNull
  public final TextView tvHeaderBal;

  @NonNull
  public final TextView tvHow;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPercentSub;

  @NonNull
  public final TextView tvRefCode;

  @NonNull
  public final TextView tvRefCount;

  @NonNull
  public final TextView tvRefLink;

  /**
   * Private, so bind is the only caller, and each argument arrives here only after its lookup
   * returned non-null.
   */
  private ActivityReferralBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull TextView btnCopy, @NonNull TextView btnCopyCode, @NonNull TextView btnShare,
      @NonNull LinearLayout rowPeriods, @NonNull TextView tab15, @NonNull TextView tab30,
      @NonNull TextView tab7, @NonNull TextView tabAll, @NonNull TextView tabToday,
      @NonNull TextView tvDeposits, @NonNull TextView tvEarnings, @NonNull TextView tvHeaderBal,
      @NonNull TextView tvHow, @NonNull TextView tvPercent, @NonNull TextView tvPercentSub,
      @NonNull TextView tvRefCode, @NonNull TextView tvRefCount, @NonNull TextView tvRefLink) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCopy = btnCopy;
    this.btnCopyCode = btnCopyCode;
    this.btnShare = btnShare;
    this.rowPeriods = rowPeriods;
    this.tab15 = tab15;
    this.tab30 = tab30;
    this.tab7 = tab7;
    this.tabAll = tabAll;
    this.tabToday = tabToday;
    this.tvDeposits = tvDeposits;
    this.tvEarnings = tvEarnings;
    this.tvHeaderBal = tvHeaderBal;
    this.tvHow = tvHow;
    this.tvPercent = tvPercent;
    this.tvPercentSub = tvPercentSub;
    this.tvRefCode = tvRefCode;
    this.tvRefCount = tvRefCount;
    this.tvRefLink = tvRefLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // while leaving attachment to the branch below. With parent null, the root gets no layout
    // params from a container.
    View root = inflater.inflate(R.layout.activity_referral, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only once the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityReferralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The block ends in a return, so the code after it runs only when a break fires, and id then
    // holds the id that failed.
    missingId: {
      id = R.id.btnBack;
      // Lookups run in this fixed order, so when several views are missing the error names only
      // the first. For example, with btnBack found and both btnCopy and tvRefLink absent, the
      // break comes at btnCopy.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnCopyCode;
      TextView btnCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyCode == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.rowPeriods;
      // The found view is cast to the declared type at this assignment. A view under this id that
      // is not a LinearLayout therefore fails with ClassCastException instead of the missing-view
      // error.
      LinearLayout rowPeriods = ViewBindings.findChildViewById(rootView, id);
      if (rowPeriods == null) {
        break missingId;
      }

      id = R.id.tab15;
      TextView tab15 = ViewBindings.findChildViewById(rootView, id);
      if (tab15 == null) {
        break missingId;
      }

      id = R.id.tab30;
      TextView tab30 = ViewBindings.findChildViewById(rootView, id);
      if (tab30 == null) {
        break missingId;
      }

      id = R.id.tab7;
      TextView tab7 = ViewBindings.findChildViewById(rootView, id);
      if (tab7 == null) {
        break missingId;
      }

      id = R.id.tabAll;
      TextView tabAll = ViewBindings.findChildViewById(rootView, id);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.tabToday;
      TextView tabToday = ViewBindings.findChildViewById(rootView, id);
      if (tabToday == null) {
        break missingId;
      }

      id = R.id.tvDeposits;
      TextView tvDeposits = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposits == null) {
        break missingId;
      }

      id = R.id.tvEarnings;
      TextView tvEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnings == null) {
        break missingId;
      }

      id = R.id.tvHeaderBal;
      TextView tvHeaderBal = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderBal == null) {
        break missingId;
      }

      id = R.id.tvHow;
      TextView tvHow = ViewBindings.findChildViewById(rootView, id);
      if (tvHow == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvPercentSub;
      TextView tvPercentSub = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentSub == null) {
        break missingId;
      }

      id = R.id.tvRefCode;
      TextView tvRefCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRefCode == null) {
        break missingId;
      }

      id = R.id.tvRefCount;
      TextView tvRefCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefCount == null) {
        break missingId;
      }

      id = R.id.tvRefLink;
      TextView tvRefLink = ViewBindings.findChildViewById(rootView, id);
      if (tvRefLink == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is a LinearLayout. Any other root class throws
      // ClassCastException here, after all nineteen lookups have passed.
      return new ActivityReferralBinding((LinearLayout) rootView, btnBack, btnCopy, btnCopyCode,
          btnShare, rowPeriods, tab15, tab30, tab7, tabAll, tabToday, tvDeposits, tvEarnings,
          tvHeaderBal, tvHow, tvPercent, tvPercentSub, tvRefCode, tvRefCount, tvRefLink);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. For a missing
    // btnShare, the message ends in id/btnShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
