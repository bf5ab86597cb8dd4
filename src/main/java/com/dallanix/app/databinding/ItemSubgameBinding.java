/*
 * Binds the item_subgame layout, a LinearLayout with an ImageView and two TextViews, exposed as
 * ivSubIcon, tvSubIcon and tvSubName. inflate builds the item and hands it to bind, which resolves
 * each id once and throws on the first missing one.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

public final class ItemSubgameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both ivSubIcon and tvSubIcon must exist, since bind requires every id, even though they share
   * the icon role.
   */
  @NonNull
  public final ImageView ivSubIcon;

  @NonNull
  public final TextView tvSubIcon;

  @NonNull
  public final TextView tvSubName;

  /**
   * Private; bind alone constructs, passing three non-null views.
   */
  private ItemSubgameBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSubIcon,
      @NonNull TextView tvSubIcon, @NonNull TextView tvSubName) {
    this.rootView = rootView;
    this.ivSubIcon = ivSubIcon;
    this.tvSubIcon = tvSubIcon;
    this.tvSubName = tvSubName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubgameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubgameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the item and not the parent. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_subgame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is ivSubIcon, tvSubIcon, tvSubName. A layout that has ivSubIcon but neither text view
   * reports tvSubIcon.
   */
  @NonNull
  public static ItemSubgameBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.ivSubIcon;
      ImageView ivSubIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSubIcon == null) {
        break missingId;
      }

      id = R.id.tvSubIcon;
      TextView tvSubIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvSubIcon == null) {
        break missingId;
      }

      id = R.id.tvSubName;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      // A root of another type than LinearLayout throws ClassCastException here rather than the
      // missing-view exception.
      return new ItemSubgameBinding((LinearLayout) rootView, ivSubIcon, tvSubIcon, tvSubName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
