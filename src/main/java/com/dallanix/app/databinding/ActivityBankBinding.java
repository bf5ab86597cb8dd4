/*
 * Wraps activity_bank: a ScrollView root with six EditText inputs, a save button, a back button
 * and the text view tvSaved. inflate creates the views, and bind resolves each of the nine ids,
 * returning a binding only when all are present. The fields are final, so each keeps pointing at
 * the same view for the binding's lifetime.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

/**
 * View Binding for {@code activity_bank.xml}.
 */
public final class ActivityBankBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etBank;

  @NonNull
  public final EditText etBranch;

  @NonNull
  public final EditText etHolder;

  @NonNull
  public final EditText etIfsc;

  @NonNull
  public final EditText etUpi;

  @NonNull
  public final TextView tvSaved;

  /**
   * Private, so a binding can only come from inflate or bind, which pass it every view already
   * checked for null.
   */
  private ActivityBankBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnBack,
      @NonNull AppCompatButton btnSave, @NonNull EditText etAccount, @NonNull EditText etBank,
      @NonNull EditText etBranch, @NonNull EditText etHolder, @NonNull EditText etIfsc,
      @NonNull EditText etUpi, @NonNull TextView tvSaved) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.etAccount = etAccount;
    this.etBank = etBank;
    this.etBranch = etBranch;
    this.etHolder = etHolder;
    this.etIfsc = etIfsc;
    this.etUpi = etUpi;
    this.tvSaved = tvSaved;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bank, parent, false);
    // Only reached when a parent is wanted; a null parent here throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The six inputs are looked up in alphabetical order of their ids, and a missing-view error
      // reports the first gap in that order.
      id = R.id.etAccount;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.etBank;
      EditText etBank = ViewBindings.findChildViewById(rootView, id);
      if (etBank == null) {
        break missingId;
      }

      id = R.id.etBranch;
      EditText etBranch = ViewBindings.findChildViewById(rootView, id);
      if (etBranch == null) {
        break missingId;
      }

      id = R.id.etHolder;
      EditText etHolder = ViewBindings.findChildViewById(rootView, id);
      if (etHolder == null) {
        break missingId;
      }

      id = R.id.etIfsc;
      EditText etIfsc = ViewBindings.findChildViewById(rootView, id);
      if (etIfsc == null) {
        break missingId;
      }

      id = R.id.etUpi;
      EditText etUpi = ViewBindings.findChildViewById(rootView, id);
      if (etUpi == null) {
        break missingId;
      }

      id = R.id.tvSaved;
      TextView tvSaved = ViewBindings.findChildViewById(rootView, id);
      if (tvSaved == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; a different root type throws
      // ClassCastException here.
      return new ActivityBankBinding((ScrollView) rootView, btnBack, btnSave, etAccount, etBank,
          etBranch, etHolder, etIfsc, etUpi, tvSaved);
    }
    // Reached only through break missingId, with id still holding the failed lookup. For example,
    // it holds R.id.etIfsc when every lookup before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
