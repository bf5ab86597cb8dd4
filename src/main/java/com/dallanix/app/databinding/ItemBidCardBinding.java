/*
 * Binds the item_bid_card layout, a LinearLayout with a share ImageButton and eight TextViews,
 * into an immutable holder. inflate creates the root, optionally attaches it to a parent and hands
 * it to bind, and bind can also wrap an existing root on its own. bind looks the nine children up
 * in a fixed order, stops at the first absent one and throws a NullPointerException naming it. It
 * builds the holder only when all nine exist.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

@SuppressWarnings("all")
public final class ItemBidCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only child that is not a TextView. bind requires the view with this ID to be an
   * ImageButton, and a mismatched type surfaces as a ClassCastException at the assignment.
   */
  @NonNull
  public final ImageButton btnShareBid;

  @NonNull
  public final TextView tvBidAmount;

  @NonNull
  public final TextView tvBidDate;

  @NonNull
  public final TextView tvBidGame;

  @NonNull
  public final TextView tvBidMeta;

  @NonNull
  public final TextView tvBidNumber;

  @NonNull
  public final TextView tvBidStatus;

  @NonNull
  public final TextView tvBidTime;

  @NonNull
  public final TextView tvBidType;

  private ItemBidCardBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnShareBid,
      @NonNull TextView tvBidAmount, @NonNull TextView tvBidDate, @NonNull TextView tvBidGame,
      @NonNull TextView tvBidMeta, @NonNull TextView tvBidNumber, @NonNull TextView tvBidStatus,
      @NonNull TextView tvBidTime, @NonNull TextView tvBidType) {
    this.rootView = rootView;
    this.btnShareBid = btnShareBid;
    this.tvBidAmount = tvBidAmount;
    this.tvBidDate = tvBidDate;
    this.tvBidGame = tvBidGame;
    this.tvBidMeta = tvBidMeta;
    this.tvBidNumber = tvBidNumber;
    this.tvBidStatus = tvBidStatus;
    this.tvBidTime = tvBidTime;
    this.tvBidType = tvBidType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBidCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so there are no container LayoutParams and
    // no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBidCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take LayoutParams from the parent while
    // the returned view is still the card root itself.
    View root = inflater.inflate(R.layout.item_bid_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBidCardBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported when several are missing. With both tvBidDate
    // and tvBidTime absent, the break happens at tvBidDate and only that one is named.
    missingId: {
      id = R.id.btnShareBid;
      ImageButton btnShareBid = ViewBindings.findChildViewById(rootView, id);
      if (btnShareBid == null) {
        break missingId;
      }

      id = R.id.tvBidAmount;
      TextView tvBidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBidAmount == null) {
        break missingId;
      }

      id = R.id.tvBidDate;
      TextView tvBidDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBidDate == null) {
        break missingId;
      }

      id = R.id.tvBidGame;
      TextView tvBidGame = ViewBindings.findChildViewById(rootView, id);
      if (tvBidGame == null) {
        break missingId;
      }

      id = R.id.tvBidMeta;
      TextView tvBidMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvBidMeta == null) {
        break missingId;
      }

      id = R.id.tvBidNumber;
      TextView tvBidNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBidNumber == null) {
        break missingId;
      }

      id = R.id.tvBidStatus;
      TextView tvBidStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBidStatus == null) {
        break missingId;
      }

      id = R.id.tvBidTime;
      TextView tvBidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBidTime == null) {
        break missingId;
      }

      id = R.id.tvBidType;
      TextView tvBidType = ViewBindings.findChildViewById(rootView, id);
      if (tvBidType == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, and the cast needs the card root to
      // be a LinearLayout.
      return new ItemBidCardBinding((LinearLayout) rootView, btnShareBid, tvBidAmount, tvBidDate,
          tvBidGame, tvBidMeta, tvBidNumber, tvBidStatus, tvBidTime, tvBidType);
    }
    // Resolves the ID left in id by the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
