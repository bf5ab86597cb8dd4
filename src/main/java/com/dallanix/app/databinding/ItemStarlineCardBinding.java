/*
 * Binds the item_starline_card layout, a LinearLayout holding four TextViews exposed as btnPlay,
 * tvBadge, tvResult and tvTime. inflate builds the card and calls bind, which resolves each id
 * once and throws naming the first missing one. bind also serves cards inflated elsewhere.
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

public final class ItemStarlineCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; instances come only from bind with all four views found.
   */
  private ItemStarlineCardBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPlay,
      @NonNull TextView tvBadge, @NonNull TextView tvResult, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.tvBadge = tvBadge;
    this.tvResult = tvResult;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStarlineCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStarlineCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for LayoutParams and attaches manually afterwards. This keeps the card,
    // not the parent, as the view bind searches.
    View root = inflater.inflate(R.layout.item_starline_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run btnPlay, tvBadge, tvResult, tvTime. If btnPlay is present and tvResult and tvTime
   * are both missing, tvResult is the id reported.
   */
  @NonNull
  public static ItemStarlineCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btnPlay;
      TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, after every
      // lookup has passed.
      return new ItemStarlineCardBinding((LinearLayout) rootView, btnPlay, tvBadge, tvResult,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
