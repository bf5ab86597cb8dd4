/*
 * Binds the item_number_amt row, a LinearLayout with an editable amount field and a number label,
 * as etAmt and tvNum. inflate produces the tree and calls bind, which finds each id once and
 * throws if one is missing.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

public final class ItemNumberAmtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only editable view in this row; the lookup in bind must find an EditText under this id or
   * the assignment throws ClassCastException.
   */
  @NonNull
  public final EditText etAmt;

  @NonNull
  public final TextView tvNum;

  /**
   * Private; bind is the sole caller and passes only non-null views.
   */
  private ItemNumberAmtBinding(@NonNull LinearLayout rootView, @NonNull EditText etAmt,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.etAmt = etAmt;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNumberAmtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNumberAmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the row itself. Passing attachToParent true with a
    // null parent is not supported.
    View root = inflater.inflate(R.layout.item_number_amt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * etAmt is looked up first, so a row missing both views reports etAmt.
   */
  @NonNull
  public static ItemNumberAmtBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.etAmt;
      EditText etAmt = ViewBindings.findChildViewById(rootView, id);
      if (etAmt == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemNumberAmtBinding((LinearLayout) rootView, etAmt, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
