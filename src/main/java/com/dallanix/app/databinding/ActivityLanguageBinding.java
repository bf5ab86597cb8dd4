/*
 * Holds typed references to the activity_language layout: a back button and four rows. Each row is
 * wrapped in its own ItemLanguageRowLightBinding. bind finds each row view by id and passes it to
 * ItemLanguageRowLightBinding.bind, so the same row layout is reused four times under different
 * ids. A row id that is not found stops bind with an error naming that id.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * A nested binding rather than a view; a row's own children are reached through it, and its root
   * is the view found under the id rowEn.
   */
  @NonNull
  public final ItemLanguageRowLightBinding rowEn;

  @NonNull
  public final ItemLanguageRowLightBinding rowHi;

  @NonNull
  public final ItemLanguageRowLightBinding rowMr;

  @NonNull
  public final ItemLanguageRowLightBinding rowTe;

  /**
   * Called only from bind, once the back button and all four row bindings exist.
   */
  private ActivityLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ItemLanguageRowLightBinding rowEn, @NonNull ItemLanguageRowLightBinding rowHi,
      @NonNull ItemLanguageRowLightBinding rowMr, @NonNull ItemLanguageRowLightBinding rowTe) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rowEn = rowEn;
    this.rowHi = rowHi;
    this.rowMr = rowMr;
    this.rowTe = rowTe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the returned view is the layout root itself. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout holding btnBack and the four row ids. Lookups run in the order
   * btnBack, rowEn, rowHi, rowMr, rowTe.
   */
  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rowEn;
      // Looked up as a plain View, because only its id is checked here; its type and children are
      // handled by the nested bind call that follows.
      View rowEn = ViewBindings.findChildViewById(rootView, id);
      if (rowEn == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always gets a real view. Any
      // error raised inside that call comes from the row's own binding, not from this class's
      // missing-id message.
      ItemLanguageRowLightBinding binding_rowEn = ItemLanguageRowLightBinding.bind(rowEn);

      id = R.id.rowHi;
      View rowHi = ViewBindings.findChildViewById(rootView, id);
      if (rowHi == null) {
        break missingId;
      }
      ItemLanguageRowLightBinding binding_rowHi = ItemLanguageRowLightBinding.bind(rowHi);

      id = R.id.rowMr;
      View rowMr = ViewBindings.findChildViewById(rootView, id);
      if (rowMr == null) {
        break missingId;
      }
      ItemLanguageRowLightBinding binding_rowMr = ItemLanguageRowLightBinding.bind(rowMr);

      id = R.id.rowTe;
      View rowTe = ViewBindings.findChildViewById(rootView, id);
      if (rowTe == null) {
        break missingId;
      }
      ItemLanguageRowLightBinding binding_rowTe = ItemLanguageRowLightBinding.bind(rowTe);

      return new ActivityLanguageBinding((LinearLayout) rootView, btnBack, binding_rowEn,
          binding_rowHi, binding_rowMr, binding_rowTe);
    }
    // Covers only views that this method searches for directly: a missing row id such as rowMr is
    // named here, and id holds the last value assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
