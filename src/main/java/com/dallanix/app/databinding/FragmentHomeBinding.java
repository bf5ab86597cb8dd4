/*
 * Ties the home screen layout to typed view references. inflate builds the view tree from the
 * fragment_home layout and hands its root to bind. bind looks up each required child by id, wraps
 * the three included state views in their own binding objects, and returns one object holding them
 * all. The root must be a SwipeRefreshLayout, and the swipeRefresh field is that same root object
 * rather than a separate child. Lookups run in a fixed order and stop at the first id that is
 * absent, which is reported by name in a NullPointerException.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

/**
 * Holds one final reference per bound view. Callers read the public fields directly, and these
 * references stay fixed for the life of the binding.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree; the same object is also passed in as swipeRefresh, so the two
   * fields refer to one view.
   */
  @NonNull private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView;

  @NonNull public final android.widget.LinearLayout btnAddMoney;

  @NonNull public final android.widget.ImageButton btnClearMarketSearch;

  @NonNull public final android.widget.LinearLayout btnGaliDesawar;

  @NonNull public final android.widget.LinearLayout btnWhatsApp;

  @NonNull public final android.widget.LinearLayout btnWithdraw;

  @NonNull public final android.widget.EditText etMarketSearch;

  @NonNull public final android.widget.LinearLayout marketSearchWrap;

  @NonNull public final android.widget.LinearLayout marketsList;

  @NonNull public final android.widget.FrameLayout marketsStateHost;

  /**
   * This and the next two fields are bindings for included layouts rather than plain views; their
   * own fields reach the views inside each include.
   */
  @NonNull public final ViewStateEmptyBinding stateEmpty;

  @NonNull public final ViewStateErrorBinding stateError;

  @NonNull public final ViewStateSkeletonBinding stateSkeleton;

  @NonNull public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull public final android.widget.TextView tvEmpty;

  @NonNull public final android.widget.TextView tvMainMarketsTitle;

  @NonNull public final android.widget.TextView tvMarketSearchHint;

  @NonNull public final android.widget.TextView tvNotice;

  @NonNull public final android.widget.TextView tvWhatsAppNumber;

  /**
   * Private, so instances come only from bind, which has already found every argument before
   * calling it.
   */
  private FragmentHomeBinding(
      @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView,
      @NonNull android.widget.LinearLayout btnAddMoney,
      @NonNull android.widget.ImageButton btnClearMarketSearch,
      @NonNull android.widget.LinearLayout btnGaliDesawar,
      @NonNull android.widget.LinearLayout btnWhatsApp,
      @NonNull android.widget.LinearLayout btnWithdraw,
      @NonNull android.widget.EditText etMarketSearch,
      @NonNull android.widget.LinearLayout marketSearchWrap,
      @NonNull android.widget.LinearLayout marketsList,
      @NonNull android.widget.FrameLayout marketsStateHost,
      @NonNull ViewStateEmptyBinding stateEmpty,
      @NonNull ViewStateErrorBinding stateError,
      @NonNull ViewStateSkeletonBinding stateSkeleton,
      @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh,
      @NonNull android.widget.TextView tvEmpty,
      @NonNull android.widget.TextView tvMainMarketsTitle,
      @NonNull android.widget.TextView tvMarketSearchHint,
      @NonNull android.widget.TextView tvNotice,
      @NonNull android.widget.TextView tvWhatsAppNumber) {
    this.rootView = rootView;
    this.btnAddMoney = btnAddMoney;
    this.btnClearMarketSearch = btnClearMarketSearch;
    this.btnGaliDesawar = btnGaliDesawar;
    this.btnWhatsApp = btnWhatsApp;
    this.btnWithdraw = btnWithdraw;
    this.etMarketSearch = etMarketSearch;
    this.marketSearchWrap = marketSearchWrap;
    this.marketsList = marketsList;
    this.marketsStateHost = marketsStateHost;
    this.stateEmpty = stateEmpty;
    this.stateError = stateError;
    this.stateSkeleton = stateSkeleton;
    this.swipeRefresh = swipeRefresh;
    this.tvEmpty = tvEmpty;
    this.tvMainMarketsTitle = tvMainMarketsTitle;
    this.tvMarketSearchHint = tvMarketSearchHint;
    this.tvNotice = tvNotice;
    this.tvWhatsAppNumber = tvWhatsAppNumber;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent; use the
    // three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params but the inflater returns the layout's own root instead of the parent. The addView
    // below then does the attaching. If attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break out of the labeled block the
    // exception can name the view that was not found.
    int id;
    missingId: {
      id = R.id.btnAddMoney;
      // findChildViewById searches the children of rootView, not rootView itself, and yields null
      // when no descendant has the id.
      android.widget.LinearLayout btnAddMoney = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMoney == null) {
        break missingId;
      }

      id = R.id.btnClearMarketSearch;
      android.widget.ImageButton btnClearMarketSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearMarketSearch == null) {
        break missingId;
      }

      id = R.id.btnGaliDesawar;
      android.widget.LinearLayout btnGaliDesawar = ViewBindings.findChildViewById(rootView, id);
      if (btnGaliDesawar == null) {
        break missingId;
      }

      id = R.id.btnWhatsApp;
      android.widget.LinearLayout btnWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsApp == null) {
        break missingId;
      }

      id = R.id.btnWithdraw;
      android.widget.LinearLayout btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.etMarketSearch;
      android.widget.EditText etMarketSearch = ViewBindings.findChildViewById(rootView, id);
      if (etMarketSearch == null) {
        break missingId;
      }

      id = R.id.marketSearchWrap;
      android.widget.LinearLayout marketSearchWrap = ViewBindings.findChildViewById(rootView, id);
      if (marketSearchWrap == null) {
        break missingId;
      }

      id = R.id.marketsList;
      android.widget.LinearLayout marketsList = ViewBindings.findChildViewById(rootView, id);
      if (marketsList == null) {
        break missingId;
      }

      id = R.id.marketsStateHost;
      android.widget.FrameLayout marketsStateHost = ViewBindings.findChildViewById(rootView, id);
      if (marketsStateHost == null) {
        break missingId;
      }

      id = R.id.stateEmpty;
      View stateEmpty = ViewBindings.findChildViewById(rootView, id);
      if (stateEmpty == null) {
        break missingId;
      }
      // Delegates to the included layout's own bind; it runs only after the stateEmpty view itself
      // was found.
      ViewStateEmptyBinding binding_stateEmpty = ViewStateEmptyBinding.bind(stateEmpty);

      id = R.id.stateError;
      View stateError = ViewBindings.findChildViewById(rootView, id);
      if (stateError == null) {
        break missingId;
      }
      ViewStateErrorBinding binding_stateError = ViewStateErrorBinding.bind(stateError);

      id = R.id.stateSkeleton;
      View stateSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (stateSkeleton == null) {
        break missingId;
      }
      ViewStateSkeletonBinding binding_stateSkeleton = ViewStateSkeletonBinding.bind(stateSkeleton);

      // The root is cast rather than looked up, since the child search would not return rootView
      // itself; a root of any other type throws ClassCastException here. id is left at
      // R.id.stateSkeleton, which does no harm because it is reassigned before the next lookup.
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh =
          (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) rootView;

      id = R.id.tvEmpty;
      android.widget.TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvMainMarketsTitle;
      android.widget.TextView tvMainMarketsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainMarketsTitle == null) {
        break missingId;
      }

      id = R.id.tvMarketSearchHint;
      android.widget.TextView tvMarketSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketSearchHint == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      android.widget.TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvWhatsAppNumber;
      android.widget.TextView tvWhatsAppNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsAppNumber == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView goes in twice in effect, once as the
      // root and once as swipeRefresh.
      return new FragmentHomeBinding((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) rootView,
          btnAddMoney, btnClearMarketSearch, btnGaliDesawar, btnWhatsApp, btnWithdraw,
          etMarketSearch, marketSearchWrap, marketsList, marketsStateHost, binding_stateEmpty,
          binding_stateError, binding_stateSkeleton, swipeRefresh, tvEmpty, tvMainMarketsTitle,
          tvMarketSearchHint, tvNotice, tvWhatsAppNumber);
    }
    // Turns the numeric id into its full resource name. For example, if only the clear button is
    // missing, the message ends in com.dallanix.app:id/btnClearMarketSearch; btnAddMoney was found
    // before it, and no lookup after it ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the SwipeRefreshLayout root, the same object as swipeRefresh; the concrete return type
   * spares callers a cast.
   */
  @Override
  @NonNull
  public androidx.swiperefreshlayout.widget.SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
