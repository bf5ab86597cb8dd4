/*
 * Binds the dialog_win_popup layout's three TextViews to typed fields. Unlike the other dialog
 * bindings, its root is a FrameLayout. inflate creates the tree and passes the root to bind. bind
 * looks up btnAwesome, tvWinAmount and tvWinMeta in that order, then hands them to the private
 * constructor, or throws naming the first id not found.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

public final class DialogWinPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAwesome;

  @NonNull
  public final TextView tvWinAmount;

  @NonNull
  public final TextView tvWinMeta;

  private DialogWinPopupBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAwesome,
      @NonNull TextView tvWinAmount, @NonNull TextView tvWinMeta) {
    this.rootView = rootView;
    this.btnAwesome = btnAwesome;
    this.tvWinAmount = tvWinAmount;
    this.tvWinMeta = tvWinMeta;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWinPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is unattached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWinPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns this layout's root, which is added to the parent
    // below only on request. A true flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_win_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If btnAwesome is present but tvWinAmount is not, the exception names tvWinAmount and tvWinMeta
   * is never searched.
   */
  @NonNull
  public static DialogWinPopupBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btnAwesome;
      TextView btnAwesome = ViewBindings.findChildViewById(rootView, id);
      if (btnAwesome == null) {
        break missingId;
      }

      id = R.id.tvWinAmount;
      TextView tvWinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWinAmount == null) {
        break missingId;
      }

      id = R.id.tvWinMeta;
      TextView tvWinMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvWinMeta == null) {
        break missingId;
      }

      return new DialogWinPopupBinding((FrameLayout) rootView, btnAwesome, tvWinAmount, tvWinMeta);
    }
    // The exception is unchecked, so callers of inflate or bind are not forced to handle it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
