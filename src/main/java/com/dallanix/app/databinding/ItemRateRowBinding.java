/*
 * Binds the item_rate_row layout, a LinearLayout with two TextViews exposed as tvRateName and
 * tvRateValue. inflate builds the row and calls bind, which resolves both ids once and throws if
 * either is absent. bind can also wrap a row inflated elsewhere.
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

public final class ItemRateRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRateName;

  @NonNull
  public final TextView tvRateValue;

  /**
   * Private; only bind creates instances, after both lookups succeed.
   */
  private ItemRateRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRateName,
      @NonNull TextView tvRateValue) {
    this.rootView = rootView;
    this.tvRateName = tvRateName;
    this.tvRateValue = tvRateValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRateRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRateRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for LayoutParams but never attaches there, so bind gets the row and
    // not the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rate_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tvRateName is resolved before tvRateValue, so a row lacking both reports tvRateName.
   */
  @NonNull
  public static ItemRateRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.tvRateName;
      TextView tvRateName = ViewBindings.findChildViewById(rootView, id);
      if (tvRateName == null) {
        break missingId;
      }

      id = R.id.tvRateValue;
      TextView tvRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRateValue == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new ItemRateRowBinding((LinearLayout) rootView, tvRateName, tvRateValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
