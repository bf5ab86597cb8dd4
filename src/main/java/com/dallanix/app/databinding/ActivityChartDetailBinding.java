/*
 * Wraps activity_chart_detail: a LinearLayout root with a back button, title and subtitle texts,
 * four texts hC1, hC2, hC3 and hDate, a SwipeRefreshLayout, a rowsContainer LinearLayout and a
 * tvEmpty text. inflate produces the tree, and bind resolves all ten ids in a fixed order, failing
 * on the first absent one. The binding itself only holds these references and has no behaviour
 * beyond lookup.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

/**
 * View Binding for {@code activity_chart_detail.xml}.
 */
public final class ActivityChartDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * hC1 to hC3 and hDate are separate fields with no shared collection, so code filling them must
   * name each one.
   */
  @NonNull
  public final TextView hC1;

  @NonNull
  public final TextView hC2;

  @NonNull
  public final TextView hC3;

  @NonNull
  public final TextView hDate;

  /**
   * A LinearLayout rather than a recycling list, so each row added to it stays a real child view
   * for as long as it is attached.
   */
  @NonNull
  public final LinearLayout rowsContainer;

  /**
   * Every lookup searches the whole subtree under the root, so swipeRefresh and rowsContainer are
   * found however deeply they are nested.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityChartDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull TextView hC1, @NonNull TextView hC2, @NonNull TextView hC3, @NonNull TextView hDate,
      @NonNull LinearLayout rowsContainer, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvEmpty, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.hC1 = hC1;
    this.hC2 = hC2;
    this.hC3 = hC3;
    this.hDate = hDate;
    this.rowsContainer = rowsContainer;
    this.swipeRefresh = swipeRefresh;
    this.tvEmpty = tvEmpty;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChartDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChartDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching, when asked for, is done by addView
    // just below.
    View root = inflater.inflate(R.layout.activity_chart_detail, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChartDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.hC1;
      TextView hC1 = ViewBindings.findChildViewById(rootView, id);
      if (hC1 == null) {
        break missingId;
      }

      id = R.id.hC2;
      TextView hC2 = ViewBindings.findChildViewById(rootView, id);
      if (hC2 == null) {
        break missingId;
      }

      id = R.id.hC3;
      TextView hC3 = ViewBindings.findChildViewById(rootView, id);
      if (hC3 == null) {
        break missingId;
      }

      id = R.id.hDate;
      TextView hDate = ViewBindings.findChildViewById(rootView, id);
      if (hDate == null) {
        break missingId;
      }

      id = R.id.rowsContainer;
      LinearLayout rowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowsContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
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

      // The cast assumes the layout's root is a LinearLayout, matching rootView's declared type;
      // any other root throws ClassCastException.
      return new ActivityChartDetailBinding((LinearLayout) rootView, btnBack, hC1, hC2, hC3, hDate,
          rowsContainer, swipeRefresh, tvEmpty, tvSubtitle, tvTitle);
    }
    // Turns the int id left by the failed lookup into its resource name, so the error names the
    // layout entry, such as id/tvTitle when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
