/*
 * Resolves the views of the activity_language_select layout into typed fields: one continue button
 * and four language rows, each row wrapped in an ItemLanguageRowBinding. Both inflate overloads
 * end in bind, which looks up every id before building the instance, so an instance exists only
 * when all five views were found.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

/**
 * Binds activity_language_select; each language row is an included layout with its own
 * ItemLanguageRowBinding.
 */
public final class ActivityLanguageSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  /**
   * rowEn, rowHi, rowMr and rowTe are nested bindings over included layouts, so views inside a row
   * are reached through them rather than through fields here.
   */
  @NonNull
  public final ItemLanguageRowBinding rowEn;

  @NonNull
  public final ItemLanguageRowBinding rowHi;

  @NonNull
  public final ItemLanguageRowBinding rowMr;

  @NonNull
  public final ItemLanguageRowBinding rowTe;

  private ActivityLanguageSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull ItemLanguageRowBinding rowEn,
      @NonNull ItemLanguageRowBinding rowHi, @NonNull ItemLanguageRowBinding rowMr,
      @NonNull ItemLanguageRowBinding rowTe) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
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
  public static ActivityLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent only gives the root layout params for that container; the inflater never
   * attaches it. Attaching is left to addView below, so parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static ActivityLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_language_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the fixed order btnContinue, rowEn, rowHi, rowMr, rowTe. If rowHi and rowTe
   * are both absent, only rowHi is reported, because the walk stops at the first gap.
   */
  @NonNull
  public static ActivityLanguageSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.rowEn;
      View rowEn = ViewBindings.findChildViewById(rootView, id);
      if (rowEn == null) {
        break missingId;
      }
      // Binding the row right after its lookup means a view missing inside the included row throws
      // from that nested bind before rowHi and later ids are checked.
      ItemLanguageRowBinding binding_rowEn = ItemLanguageRowBinding.bind(rowEn);

      id = R.id.rowHi;
      View rowHi = ViewBindings.findChildViewById(rootView, id);
      if (rowHi == null) {
        break missingId;
      }
      ItemLanguageRowBinding binding_rowHi = ItemLanguageRowBinding.bind(rowHi);

      id = R.id.rowMr;
      View rowMr = ViewBindings.findChildViewById(rootView, id);
      if (rowMr == null) {
        break missingId;
      }
      ItemLanguageRowBinding binding_rowMr = ItemLanguageRowBinding.bind(rowMr);

      id = R.id.rowTe;
      View rowTe = ViewBindings.findChildViewById(rootView, id);
      if (rowTe == null) {
        break missingId;
      }
      ItemLanguageRowBinding binding_rowTe = ItemLanguageRowBinding.bind(rowTe);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLanguageSelectBinding((LinearLayout) rootView, btnContinue, binding_rowEn,
          binding_rowHi, binding_rowMr, binding_rowTe);
    }
    // getResourceName turns the stored int into its package:type/entry name, so the message names
    // the exact view, e.g. one ending in id/rowMr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
