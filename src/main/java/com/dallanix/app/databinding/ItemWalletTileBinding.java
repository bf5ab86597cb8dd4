/*
 * Binds the item_wallet_tile layout, whose top view is a MaterialCardView holding an icon frame,
 * an icon image, and title and subtitle texts. The inflate overloads create the tree and then call
 * bind. bind finds the four children by id and returns a binding whose fields stay fixed for its
 * life. getRoot returns the card so the caller can place it in a parent.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dallanix.app.R;

public final class ItemWalletTileBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The frame and the image are each looked up by their own id. bind does not check that
   * ivTileIcon actually sits inside flTileIcon.
   */
  @NonNull
  public final FrameLayout flTileIcon;

  @NonNull
  public final ImageView ivTileIcon;

  @NonNull
  public final TextView tvTileSub;

  @NonNull
  public final TextView tvTileTitle;

  private ItemWalletTileBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout flTileIcon, @NonNull ImageView ivTileIcon, @NonNull TextView tvTileSub,
      @NonNull TextView tvTileTitle) {
    this.rootView = rootView;
    this.flTileIcon = flTileIcon;
    this.ivTileIcon = ivTileIcon;
    this.tvTileSub = tvTileSub;
    this.tvTileTitle = tvTileTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; when it is true, the view is added by hand,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_wallet_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletTileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so the first missing child's name ends up in the
    // exception. For example, a missing tvTileSub stops the search before tvTileTitle is ever
    // looked for.
    missingId: {
      id = R.id.flTileIcon;
      FrameLayout flTileIcon = ViewBindings.findChildViewById(rootView, id);
      if (flTileIcon == null) {
        break missingId;
      }

      id = R.id.ivTileIcon;
      ImageView ivTileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTileIcon == null) {
        break missingId;
      }

      id = R.id.tvTileSub;
      TextView tvTileSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTileSub == null) {
        break missingId;
      }

      id = R.id.tvTileTitle;
      TextView tvTileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTileTitle == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, so a layout whose top view is another type throws
      // ClassCastException rather than the missing-id error.
      return new ItemWalletTileBinding((MaterialCardView) rootView, flTileIcon, ivTileIcon, tvTileSub,
          tvTileTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
