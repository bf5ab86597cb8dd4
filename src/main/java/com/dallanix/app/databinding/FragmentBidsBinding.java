/*
 * Binds the fragment_bids layout to typed fields. Three of these fields are themselves bindings
 * for included sub-layouts, not plain views. inflate builds the tree and passes its root to bind.
 * bind finds the eleven children by id in a fixed order, wraps each included root with its own
 * binding class, and passes everything to the private constructor. A missing child stops the
 * sequence with an exception naming its id.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

public final class FragmentBidsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNextDay;

  @NonNull
  public final TextView btnPrevDay;

  @NonNull
  public final RecyclerView rvBids;

  /**
   * Holds a binding, not a view. The included layout's root is reached through that binding, and
   * its inner views are reached through its fields.
   */
  @NonNull
  public final ViewStateEmptyBinding stateEmpty;

  @NonNull
  public final ViewStateErrorBinding stateError;

  @NonNull
  public final ViewStateSkeletonBinding stateSkeleton;

  /**
   * A SwipeRefreshLayout, found by id like the other children.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshBids;

  @NonNull
  public final TextView tabGali;

  @NonNull
  public final TextView tabMain;

  @NonNull
  public final TextView tabStarline;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvEmptyBids;

  private FragmentBidsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNextDay,
      @NonNull TextView btnPrevDay, @NonNull RecyclerView rvBids,
      @NonNull ViewStateEmptyBinding stateEmpty, @NonNull ViewStateErrorBinding stateError,
      @NonNull ViewStateSkeletonBinding stateSkeleton,
      @NonNull SwipeRefreshLayout swipeRefreshBids, @NonNull TextView tabGali,
      @NonNull TextView tabMain, @NonNull TextView tabStarline, @NonNull TextView tvDateLabel,
      @NonNull TextView tvEmptyBids) {
    this.rootView = rootView;
    this.btnNextDay = btnNextDay;
    this.btnPrevDay = btnPrevDay;
    this.rvBids = rvBids;
    this.stateEmpty = stateEmpty;
    this.stateError = stateError;
    this.stateSkeleton = stateSkeleton;
    this.swipeRefreshBids = swipeRefreshBids;
    this.tabGali = tabGali;
    this.tabMain = tabMain;
    this.tabStarline = tabStarline;
    this.tvDateLabel = tvDateLabel;
    this.tvEmptyBids = tvEmptyBids;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root of fragment_bids is what gets bound. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_bids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, with each included sub-layout bound as soon as its root is found.
   * Example: if stateError is absent, the views before it and the stateEmpty binding are built,
   * then the break names stateError and the remaining six lookups never run.
   */
  @NonNull
  public static FragmentBidsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btnNextDay;
      TextView btnNextDay = ViewBindings.findChildViewById(rootView, id);
      if (btnNextDay == null) {
        break missingId;
      }

      id = R.id.btnPrevDay;
      TextView btnPrevDay = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevDay == null) {
        break missingId;
      }

      id = R.id.rvBids;
      RecyclerView rvBids = ViewBindings.findChildViewById(rootView, id);
      if (rvBids == null) {
        break missingId;
      }

      id = R.id.stateEmpty;
      // Found as a plain View because only its own binding class knows its inner views.
      View stateEmpty = ViewBindings.findChildViewById(rootView, id);
      if (stateEmpty == null) {
        break missingId;
      }
      // Wraps the included root at once. An exception thrown inside ViewStateEmptyBinding.bind
      // propagates straight out of this method instead of going through the missingId path below.
      ViewStateEmptyBinding binding_stateEmpty = ViewStateEmptyBinding.bind(stateEmpty);

      id = R.id.stateError;
      View stateError = ViewBindings.findChildViewById(rootView, id);
      if (stateError == null) {
        break missingId;
      }
      // Binds the included error layout the same way. Failures inside the nested bind propagate
      // directly, as for stateEmpty.
      ViewStateErrorBinding binding_stateError = ViewStateErrorBinding.bind(stateError);

      id = R.id.stateSkeleton;
      View stateSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (stateSkeleton == null) {
        break missingId;
      }
      // Binds the included skeleton layout the same way, again outside the missingId handling.
      ViewStateSkeletonBinding binding_stateSkeleton = ViewStateSkeletonBinding.bind(stateSkeleton);

      id = R.id.swipeRefreshBids;
      SwipeRefreshLayout swipeRefreshBids = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshBids == null) {
        break missingId;
      }

      id = R.id.tabGali;
      TextView tabGali = ViewBindings.findChildViewById(rootView, id);
      if (tabGali == null) {
        break missingId;
      }

      id = R.id.tabMain;
      TextView tabMain = ViewBindings.findChildViewById(rootView, id);
      if (tabMain == null) {
        break missingId;
      }

      id = R.id.tabStarline;
      TextView tabStarline = ViewBindings.findChildViewById(rootView, id);
      if (tabStarline == null) {
        break missingId;
      }

      id = R.id.tvDateLabel;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tvEmptyBids;
      TextView tvEmptyBids = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyBids == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null and all three nested bindings were
      // built.
      return new FragmentBidsBinding((LinearLayout) rootView, btnNextDay, btnPrevDay, rvBids,
          binding_stateEmpty, binding_stateError, binding_stateSkeleton, swipeRefreshBids, tabGali,
          tabMain, tabStarline, tvDateLabel, tvEmptyBids);
    }
    // Used only for a direct child missing under this root, since any failure inside a nested bind
    // has already left this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
