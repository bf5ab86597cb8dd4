/*
 * Binds the item_starline_type layout, a LinearLayout with an icon image and two TextViews,
 * exposed as ivTypeIcon, tvEmoji and tvName. inflate creates the tree and calls bind, which finds
 * each id once and throws if any is missing.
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

public final class ItemStarlineTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only ImageView here; the view under this id must be an ImageView or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView ivTypeIcon;

  @NonNull
  public final TextView tvEmoji;

  @NonNull
  public final TextView tvName;

  /**
   * Private; reached only from bind after all three lookups return views.
   */
  private ItemStarlineTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTypeIcon,
      @NonNull TextView tvEmoji, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivTypeIcon = ivTypeIcon;
    this.tvEmoji = tvEmoji;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStarlineTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStarlineTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned root is the item itself. A true
    // attachToParent with a null parent is not supported.
    View root = inflater.inflate(R.layout.item_starline_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ivTypeIcon is checked first, then tvEmoji, then tvName; a layout missing tvEmoji and tvName
   * reports tvEmoji.
   */
  @NonNull
  public static ItemStarlineTypeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.ivTypeIcon;
      ImageView ivTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      id = R.id.tvEmoji;
      TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemStarlineTypeBinding((LinearLayout) rootView, ivTypeIcon, tvEmoji, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
