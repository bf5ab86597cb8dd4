/*
 * Binds the two text views of the dialog_exit_app layout, btnExitConfirm and btnExitStay, to
 * fields. inflate builds the tree and passes its root to bind. bind looks up both views by id and
 * either builds the binding or throws naming the first one missing.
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

public final class DialogExitAppBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnExitConfirm;

  @NonNull
  public final TextView btnExitStay;

  private DialogExitAppBinding(@NonNull LinearLayout rootView, @NonNull TextView btnExitConfirm,
      @NonNull TextView btnExitStay) {
    this.rootView = rootView;
    this.btnExitConfirm = btnExitConfirm;
    this.btnExitStay = btnExitStay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_exit_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * btnExitConfirm is searched first, so if both views are absent the message names
   * btnExitConfirm.
   */
  @NonNull
  public static DialogExitAppBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btnExitConfirm;
      TextView btnExitConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnExitConfirm == null) {
        break missingId;
      }

      id = R.id.btnExitStay;
      TextView btnExitStay = ViewBindings.findChildViewById(rootView, id);
      if (btnExitStay == null) {
        break missingId;
      }

      return new DialogExitAppBinding((LinearLayout) rootView, btnExitConfirm, btnExitStay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
