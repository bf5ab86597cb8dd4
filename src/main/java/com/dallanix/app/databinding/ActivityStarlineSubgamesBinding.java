/*
 * Binds the seven required child views of the activity_starline_subgames layout to final fields.
 * inflate builds the tree and hands it to bind. bind finds each id under the root and breaks out
 * on the first missing one; otherwise it wraps all the views in a new instance whose fields never
 * change afterwards.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

public final class ActivityStarlineSubgamesBinding implements ViewBinding {
  /**
   * Holds the whole inflated tree, and bind's cast requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnBell;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final RecyclerView rvTypes;

  @NonNull
  public final TextView tvBal;

  @NonNull
  public final TextView tvClosed;

  @NonNull
  public final TextView tvTitle;

  private ActivityStarlineSubgamesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnBell, @NonNull ImageButton btnRefresh,
      @NonNull RecyclerView rvTypes, @NonNull TextView tvBal, @NonNull TextView tvClosed,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBell = btnBell;
    this.btnRefresh = btnRefresh;
    this.rvTypes = rvTypes;
    this.tvBal = tvBal;
    this.tvClosed = tvClosed;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStarlineSubgamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStarlineSubgamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, while parent is still given to the inflater so the
    // root gets layout params suited to it. With attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_starline_subgames, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStarlineSubgamesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding exactly the missing view's
    // id for the message below.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBell;
      ImageButton btnBell = ViewBindings.findChildViewById(rootView, id);
      if (btnBell == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.rvTypes;
      RecyclerView rvTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvTypes == null) {
        break missingId;
      }

      id = R.id.tvBal;
      TextView tvBal = ViewBindings.findChildViewById(rootView, id);
      if (tvBal == null) {
        break missingId;
      }

      id = R.id.tvClosed;
      TextView tvClosed = ViewBindings.findChildViewById(rootView, id);
      if (tvClosed == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityStarlineSubgamesBinding((LinearLayout) rootView, btnBack, btnBell,
          btnRefresh, rvTypes, tvBal, tvClosed, tvTitle);
    }
    // Only a break reaches here, since the block ends in return. For example, a missing btnBell is
    // reported by its resource name, and btnRefresh, rvTypes and the later ids are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
