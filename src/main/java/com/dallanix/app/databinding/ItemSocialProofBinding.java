/*
 * Binds the item_social_proof row, a LinearLayout with five TextViews exposed as tvAction, tvAgo,
 * tvAmount, tvCheck and tvName. inflate builds the row and passes it to bind, which looks up each
 * id once in a fixed order and throws on the first one absent. bind alone works on a row inflated
 * elsewhere.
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

public final class ItemSocialProofBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAgo;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvName;

  /**
   * Private; bind is the only caller and passes all five views non-null.
   */
  private ItemSocialProofBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAction,
      @NonNull TextView tvAgo, @NonNull TextView tvAmount, @NonNull TextView tvCheck,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvAction = tvAction;
    this.tvAgo = tvAgo;
    this.tvAmount = tvAmount;
    this.tvCheck = tvCheck;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSocialProofBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocialProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated row is what bind receives. When attachToParent
    // is true, parent must be non-null and gets the row via addView.
    View root = inflater.inflate(R.layout.item_social_proof, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is tvAction, tvAgo, tvAmount, tvCheck, tvName. For example, a row holding only
   * tvAction and tvAgo stops at tvAmount and reports that id, never tvCheck or tvName.
   */
  @NonNull
  public static ItemSocialProofBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvAgo;
      TextView tvAgo = ViewBindings.findChildViewById(rootView, id);
      if (tvAgo == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCheck;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException instead of
      // the missing-view exception.
      return new ItemSocialProofBinding((LinearLayout) rootView, tvAction, tvAgo, tvAmount, tvCheck,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
