/*
 * Binds the item_chart_row layout into a holder of four TextViews under a LinearLayout root: tvC1,
 * tvC2, tvC3 and a date field. inflate builds the root and hands it to bind, and bind can also
 * wrap a root that is already inflated. In both cases the holder is created only after every child
 * has been found.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

@SuppressWarnings("all")
public final class ItemChartRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvC1;

  @NonNull
  public final TextView tvC2;

  @NonNull
  public final TextView tvC3;

  @NonNull
  public final TextView tvDate;

  private ItemChartRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvC1,
      @NonNull TextView tvC2, @NonNull TextView tvC3, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvC1 = tvC1;
    this.tvC2 = tvC2;
    this.tvC3 = tvC3;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated without container LayoutParams and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chart_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tvC1, tvC2, tvC3 and then tvDate, and the first null breaks out with id still
    // set. So with tvC2 and tvDate both missing, only tvC2 is reported.
    missingId: {
      id = R.id.tvC1;
      TextView tvC1 = ViewBindings.findChildViewById(rootView, id);
      if (tvC1 == null) {
        break missingId;
      }

      id = R.id.tvC2;
      TextView tvC2 = ViewBindings.findChildViewById(rootView, id);
      if (tvC2 == null) {
        break missingId;
      }

      id = R.id.tvC3;
      TextView tvC3 = ViewBindings.findChildViewById(rootView, id);
      if (tvC3 == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // A root of a type other than LinearLayout throws ClassCastException here, after the child
      // checks have passed.
      return new ItemChartRowBinding((LinearLayout) rootView, tvC1, tvC2, tvC3, tvDate);
    }
    // Builds the message from the resource name of the failing ID rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
