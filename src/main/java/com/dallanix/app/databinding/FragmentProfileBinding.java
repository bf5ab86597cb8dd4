/*
 * Binds the profile layout, a NestedScrollView root holding a progress bar, nine text views and
 * eight tiles. Each tile includes the same wallet-tile layout. inflate builds the tree from
 * fragment_profile and passes its root to bind, which looks up each child in a fixed order, wraps
 * every tile in its own ItemWalletTileBinding, and returns one object with final references. The
 * first id not found ends the lookup and is named in a NullPointerException; later ids are never
 * searched.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

/**
 * Callers reach plain views through the public fields, and each tile's inner views through that
 * tile's binding.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull private final NestedScrollView rootView;

  @NonNull public final ProgressBar progressLevel;

  /**
   * Each tile field is a separate ItemWalletTileBinding instance. Because they share a type, the
   * same inner field name resolves to a different view depending on which tile is read.
   */
  @NonNull public final ItemWalletTileBinding tileAppLock;

  @NonNull public final ItemWalletTileBinding tileAppUpdate;

  @NonNull public final ItemWalletTileBinding tileBank;

  @NonNull public final ItemWalletTileBinding tileEdit;

  @NonNull public final ItemWalletTileBinding tileLogout;

  @NonNull public final ItemWalletTileBinding tileMpin;

  @NonNull public final ItemWalletTileBinding tileNotif;

  @NonNull public final ItemWalletTileBinding tileRefer;

  @NonNull public final TextView tvAvatar;

  @NonNull public final TextView tvBal;

  @NonNull public final TextView tvLevel;

  @NonNull public final TextView tvMobile;

  @NonNull public final TextView tvName;

  @NonNull public final TextView tvSpend;

  @NonNull public final TextView tvToGo;

  @NonNull public final TextView tvUserId;

  @NonNull public final TextView tvWon;

  /**
   * Private, so only bind, after every lookup has succeeded, can create an instance.
   */
  private FragmentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull ProgressBar progressLevel, @NonNull ItemWalletTileBinding tileAppLock,
      @NonNull ItemWalletTileBinding tileAppUpdate, @NonNull ItemWalletTileBinding tileBank,
      @NonNull ItemWalletTileBinding tileEdit, @NonNull ItemWalletTileBinding tileLogout,
      @NonNull ItemWalletTileBinding tileMpin, @NonNull ItemWalletTileBinding tileNotif,
      @NonNull ItemWalletTileBinding tileRefer, @NonNull TextView tvAvatar, @NonNull TextView tvBal,
      @NonNull TextView tvLevel, @NonNull TextView tvMobile, @NonNull TextView tvName,
      @NonNull TextView tvSpend, @NonNull TextView tvToGo, @NonNull TextView tvUserId,
      @NonNull TextView tvWon) {
    this.rootView = rootView;
    this.progressLevel = progressLevel;
    this.tileAppLock = tileAppLock;
    this.tileAppUpdate = tileAppUpdate;
    this.tileBank = tileBank;
    this.tileEdit = tileEdit;
    this.tileLogout = tileLogout;
    this.tileMpin = tileMpin;
    this.tileNotif = tileNotif;
    this.tileRefer = tileRefer;
    this.tvAvatar = tvAvatar;
    this.tvBal = tvBal;
    this.tvLevel = tvLevel;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvSpend = tvSpend;
    this.tvToGo = tvToGo;
    this.tvUserId = tvUserId;
    this.tvWon = tvWon;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root; addView then attaches it when
    // asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup for the error message after the labeled block.
    int id;
    missingId: {
      id = R.id.progressLevel;
      ProgressBar progressLevel = ViewBindings.findChildViewById(rootView, id);
      if (progressLevel == null) {
        break missingId;
      }

      id = R.id.tileAppLock;
      // Looked up as a plain View because the tile is an included layout; only after it is found
      // is it handed to ItemWalletTileBinding.bind.
      View tileAppLock = ViewBindings.findChildViewById(rootView, id);
      if (tileAppLock == null) {
        break missingId;
      }
      // Binding each tile right after finding it wraps the tiles in the order AppLock, AppUpdate,
      // Bank, Edit, Logout, Mpin, Notif, Refer, before any text view is searched.
      ItemWalletTileBinding binding_tileAppLock = ItemWalletTileBinding.bind(tileAppLock);

      id = R.id.tileAppUpdate;
      View tileAppUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tileAppUpdate == null) {
        break missingId;
      }
      ItemWalletTileBinding binding_tileAppUpdate = ItemWalletTileBinding.bind(tileAppUpdate);

      id = R.id.tileBank;
      View tileBank = ViewBindings.findChildViewById(rootView, id);
      if (tileBank == null) {
        break missingId;
      }
      ItemWalletTileBinding binding_tileBank = ItemWalletTileBinding.bind(tileBank);

      id = R.id.tileEdit;
      View tileEdit = ViewBindings.findChildViewById(rootView, id);
      if (tileEdit == null) {
        break missingId;
      }
      ItemWalletTileBinding binding_tileEdit = ItemWalletTileBinding.bind(tileEdit);

      id = R.id.tileLogout;
      View tileLogout = ViewBindings.findChildViewById(rootView, id);
      if (tileLogout == null) {
        break missingId;
      }
      ItemWalletTileBinding binding_tileLogout = ItemWalletTileBinding.bind(tileLogout);

      id = R.id.tileMpin;
      View tileMpin = ViewBindings.findChildViewById(rootView, id);
      if (tileMpin == null) {
        break missingId;
      }
      ItemWalletTileBinding binding_tileMpin = ItemWalletTileBinding.bind(tileMpin);

      id = R.id.tileNotif;
      View tileNotif = ViewBindings.findChildViewById(rootView, id);
      if (tileNotif == null) {
        break missingId;
      }
      ItemWalletTileBinding binding_tileNotif = ItemWalletTileBinding.bind(tileNotif);

      id = R.id.tileRefer;
      View tileRefer = ViewBindings.findChildViewById(rootView, id);
      if (tileRefer == null) {
        break missingId;
      }
      ItemWalletTileBinding binding_tileRefer = ItemWalletTileBinding.bind(tileRefer);

      id = R.id.tvAvatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tvBal;
      TextView tvBal = ViewBindings.findChildViewById(rootView, id);
      if (tvBal == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSpend;
      TextView tvSpend = ViewBindings.findChildViewById(rootView, id);
      if (tvSpend == null) {
        break missingId;
      }

      id = R.id.tvToGo;
      TextView tvToGo = ViewBindings.findChildViewById(rootView, id);
      if (tvToGo == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvWon;
      TextView tvWon = ViewBindings.findChildViewById(rootView, id);
      if (tvWon == null) {
        break missingId;
      }

      // The root is cast rather than searched; a root that is not a NestedScrollView throws
      // ClassCastException here, after all children were already found.
      return new FragmentProfileBinding((NestedScrollView) rootView, progressLevel,
          binding_tileAppLock, binding_tileAppUpdate, binding_tileBank, binding_tileEdit,
          binding_tileLogout, binding_tileMpin, binding_tileNotif, binding_tileRefer, tvAvatar,
          tvBal, tvLevel, tvMobile, tvName, tvSpend, tvToGo, tvUserId, tvWon);
    }
    // For example, if tvToGo is absent, id still holds R.id.tvToGo at the break, so the message
    // names that resource, and tvUserId and tvWon are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the NestedScrollView root with its concrete type, so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
