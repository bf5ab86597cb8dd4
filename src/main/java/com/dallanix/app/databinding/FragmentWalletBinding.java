/*
 * Binds the fragment_wallet layout, whose root is a NestedScrollView, into one holder of a refresh
 * button, a balance text and five tiles. Each tile is found as a plain View and wrapped in its own
 * ItemWalletTileBinding, so the wallet holder exposes nested bindings rather than raw tile views.
 * inflate produces the root and always ends in bind. bind throws a NullPointerException naming the
 * first absent ID and builds the holder only when every lookup succeeds.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

@SuppressWarnings("all")
public final class FragmentWalletBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnWalletRefresh;

  /**
   * The five tile fields hold nested bindings created in bind from the tile views, not the views
   * themselves.
   */
  @NonNull
  public final ItemWalletTileBinding tileDepHist;

  @NonNull
  public final ItemWalletTileBinding tileDeposit;

  @NonNull
  public final ItemWalletTileBinding tileTx;

  @NonNull
  public final ItemWalletTileBinding tileWdHist;

  @NonNull
  public final ItemWalletTileBinding tileWithdraw;

  @NonNull
  public final TextView tvWalletBalance;

  private FragmentWalletBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnWalletRefresh, @NonNull ItemWalletTileBinding tileDepHist,
      @NonNull ItemWalletTileBinding tileDeposit, @NonNull ItemWalletTileBinding tileTx,
      @NonNull ItemWalletTileBinding tileWdHist, @NonNull ItemWalletTileBinding tileWithdraw,
      @NonNull TextView tvWalletBalance) {
    this.rootView = rootView;
    this.btnWalletRefresh = btnWalletRefresh;
    this.tileDepHist = tileDepHist;
    this.tileDeposit = tileDeposit;
    this.tileTx = tileTx;
    this.tileWdHist = tileWdHist;
    this.tileWithdraw = tileWithdraw;
    this.tvWalletBalance = tvWalletBalance;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the NestedScrollView root. The optional
    // addView attaches it afterward, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnWalletRefresh;
      ImageButton btnWalletRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnWalletRefresh == null) {
        break missingId;
      }

      id = R.id.tileDepHist;
      // Looked up as a plain View because only the nested binding needs its concrete type, and it
      // is bound right after the null check.
      View tileDepHist = ViewBindings.findChildViewById(rootView, id);
      if (tileDepHist == null) {
        break missingId;
      }
      // Runs before the next lookup, so any exception thrown by the nested bind propagates at once
      // and the remaining wallet IDs are never checked.
      ItemWalletTileBinding binding_tileDepHist = ItemWalletTileBinding.bind(tileDepHist);

      id = R.id.tileDeposit;
      View tileDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tileDeposit == null) {
        break missingId;
      }
      ItemWalletTileBinding binding_tileDeposit = ItemWalletTileBinding.bind(tileDeposit);

      id = R.id.tileTx;
      View tileTx = ViewBindings.findChildViewById(rootView, id);
      if (tileTx == null) {
        break missingId;
      }
      ItemWalletTileBinding binding_tileTx = ItemWalletTileBinding.bind(tileTx);

      id = R.id.tileWdHist;
      View tileWdHist = ViewBindings.findChildViewById(rootView, id);
      if (tileWdHist == null) {
        break missingId;
      }
      ItemWalletTileBinding binding_tileWdHist = ItemWalletTileBinding.bind(tileWdHist);

      id = R.id.tileWithdraw;
      View tileWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tileWithdraw == null) {
        break missingId;
      }
      ItemWalletTileBinding binding_tileWithdraw = ItemWalletTileBinding.bind(tileWithdraw);

      id = R.id.tvWalletBalance;
      TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      // Casting to NestedScrollView throws ClassCastException if bind is handed a root of another
      // type.
      return new FragmentWalletBinding((NestedScrollView) rootView, btnWalletRefresh,
          binding_tileDepHist, binding_tileDeposit, binding_tileTx, binding_tileWdHist,
          binding_tileWithdraw, tvWalletBalance);
    }
    // id still holds the last ID tried. For example, it is R.id.tileTx if tileDepHist and
    // tileDeposit were found but tileTx was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
