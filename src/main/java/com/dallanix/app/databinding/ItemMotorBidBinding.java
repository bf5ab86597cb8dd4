/*
 * Binds the item_motor_bid row, a LinearLayout root holding three TextViews, so callers reach
 * btnRemove, tvAmt and tvPanna as fields. inflate creates the tree and passes it to bind, which
 * looks up each id once and throws if one is missing. bind alone serves rows inflated elsewhere.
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

public final class ItemMotorBidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRemove;

  @NonNull
  public final TextView tvAmt;

  @NonNull
  public final TextView tvPanna;

  /**
   * Private; only bind constructs an instance, and only after all three lookups succeed.
   */
  private ItemMotorBidBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRemove,
      @NonNull TextView tvAmt, @NonNull TextView tvPanna) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.tvAmt = tvAmt;
    this.tvPanna = tvPanna;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMotorBidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMotorBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row itself. When attachToParent is
    // true, parent must be non-null and the row is added afterwards.
    View root = inflater.inflate(R.layout.item_motor_bid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is btnRemove, tvAmt, tvPanna. With btnRemove present and both others absent, the
   * message names tvAmt.
   */
  @NonNull
  public static ItemMotorBidBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btnRemove;
      TextView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.tvAmt;
      TextView tvAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvAmt == null) {
        break missingId;
      }

      id = R.id.tvPanna;
      TextView tvPanna = ViewBindings.findChildViewById(rootView, id);
      if (tvPanna == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException, not the missing-view exception.
      return new ItemMotorBidBinding((LinearLayout) rootView, btnRemove, tvAmt, tvPanna);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
