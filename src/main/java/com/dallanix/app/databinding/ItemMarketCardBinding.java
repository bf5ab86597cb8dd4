/*
 * Holds direct references to the thirteen child views of the item_market_card layout plus its card
 * root, so callers can set text and listeners without repeated id lookups. Both inflate overloads
 * build the view tree from the layout and hand it to bind. bind resolves every child id once and
 * throws as soon as one is absent. bind can also be called on its own for a tree inflated
 * elsewhere. Every field is final and set once in the private constructor, and cardRoot and
 * rootView hold the same MaterialCardView.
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

import com.google.android.material.card.MaterialCardView;
import com.dallanix.app.R;

public final class ItemMarketCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as FrameLayout, unlike the other buttons. The generic lookup in bind returns whatever
   * view carries this id, so an element of another type fails with ClassCastException at
   * assignment.
   */
  @NonNull
  public final FrameLayout btnChart;

  @NonNull
  public final TextView btnLocked;

  @NonNull
  public final TextView btnPlay;

  /**
   * Same object as rootView and getRoot(). bind casts the root itself instead of searching for a
   * child, so the layout's top-level element must be a MaterialCardView.
   */
  @NonNull
  public final MaterialCardView cardRoot;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvCloseTime;

  @NonNull
  public final TextView tvClosedLabel;

  @NonNull
  public final TextView tvInitials;

  @NonNull
  public final TextView tvMarketName;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final TextView tvResultDisplay;

  @NonNull
  public final TextView tvStatusBadge;

  @NonNull
  public final TextView tvStatusText;

  @NonNull
  public final TextView tvTiming;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ItemMarketCardBinding(@NonNull MaterialCardView rootView, @NonNull FrameLayout btnChart,
      @NonNull TextView btnLocked, @NonNull TextView btnPlay, @NonNull MaterialCardView cardRoot,
      @NonNull View topLine, @NonNull TextView tvCloseTime, @NonNull TextView tvClosedLabel,
      @NonNull TextView tvInitials, @NonNull TextView tvMarketName, @NonNull TextView tvOpenTime,
      @NonNull TextView tvResultDisplay, @NonNull TextView tvStatusBadge,
      @NonNull TextView tvStatusText, @NonNull TextView tvTiming) {
    this.rootView = rootView;
    this.btnChart = btnChart;
    this.btnLocked = btnLocked;
    this.btnPlay = btnPlay;
    this.cardRoot = cardRoot;
    this.topLine = topLine;
    this.tvCloseTime = tvCloseTime;
    this.tvClosedLabel = tvClosedLabel;
    this.tvInitials = tvInitials;
    this.tvMarketName = tvMarketName;
    this.tvOpenTime = tvOpenTime;
    this.tvResultDisplay = tvResultDisplay;
    this.tvStatusBadge = tvStatusBadge;
    this.tvStatusText = tvStatusText;
    this.tvTiming = tvTiming;
  }

  /**
   * Returns the narrowed MaterialCardView type, so callers need no cast to use card-specific
   * methods.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no parent LayoutParams; use the
   * three-argument form when the parent is known.
   */
  @NonNull
  public static ItemMarketCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams from it, and attachToRoot is always
    // false. With true, inflate would return the parent instead of the card, and bind would search
    // the wrong tree.
    View root = inflater.inflate(R.layout.item_market_card, parent, false);
    // attachToParent true requires a non-null parent; the card is added to it before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a MaterialCardView containing all thirteen ids. Lookups run in
   * the order written, so if both tvOpenTime and tvTiming are absent, the exception names
   * tvOpenTime.
   */
  @NonNull
  public static ItemMarketCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btnChart;
      FrameLayout btnChart = ViewBindings.findChildViewById(rootView, id);
      if (btnChart == null) {
        break missingId;
      }

      id = R.id.btnLocked;
      TextView btnLocked = ViewBindings.findChildViewById(rootView, id);
      if (btnLocked == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // Not a lookup: no id is set here, and a root of another type throws ClassCastException
      // rather than the missing-view exception.
      MaterialCardView cardRoot = (MaterialCardView) rootView;

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvCloseTime;
      TextView tvCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTime == null) {
        break missingId;
      }

      id = R.id.tvClosedLabel;
      TextView tvClosedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvClosedLabel == null) {
        break missingId;
      }

      id = R.id.tvInitials;
      TextView tvInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvInitials == null) {
        break missingId;
      }

      id = R.id.tvMarketName;
      TextView tvMarketName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketName == null) {
        break missingId;
      }

      id = R.id.tvOpenTime;
      TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = R.id.tvResultDisplay;
      TextView tvResultDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvResultDisplay == null) {
        break missingId;
      }

      id = R.id.tvStatusBadge;
      TextView tvStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBadge == null) {
        break missingId;
      }

      id = R.id.tvStatusText;
      TextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }

      id = R.id.tvTiming;
      TextView tvTiming = ViewBindings.findChildViewById(rootView, id);
      if (tvTiming == null) {
        break missingId;
      }

      // The root is cast again for the private field; this cast and the cardRoot cast succeed or
      // fail together.
      return new ItemMarketCardBinding((MaterialCardView) rootView, btnChart, btnLocked, btnPlay,
          cardRoot, topLine, tvCloseTime, tvClosedLabel, tvInitials, tvMarketName, tvOpenTime,
          tvResultDisplay, tvStatusBadge, tvStatusText, tvTiming);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
