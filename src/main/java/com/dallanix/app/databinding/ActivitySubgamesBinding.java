/*
 * Binds the fifteen required views of the activity_subgames layout to final fields. Callers get an
 * instance either from inflate, which creates the tree and passes it on, or from bind with a tree
 * they already hold; bind is the one place the constructor is called. Lookups run in field order
 * and stop at the first absent id, which becomes its resource name in the thrown exception, so a
 * partly bound object is never returned.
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

public final class ActivitySubgamesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnBell;

  /**
   * Typed TextView although named as a button. Whatever view carries this id must be a TextView or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnLockedBack;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final LinearLayout lockedPanel;

  @NonNull
  public final RecyclerView rvSubgames;

  @NonNull
  public final LinearLayout sessionBar;

  @NonNull
  public final TextView tabClose;

  @NonNull
  public final TextView tabOpen;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvLockedMsg;

  @NonNull
  public final TextView tvLockedTitle;

  @NonNull
  public final TextView tvSessionPill;

  @NonNull
  public final TextView tvStatusNote;

  private ActivitySubgamesBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnBell, @NonNull TextView btnLockedBack, @NonNull ImageButton btnRefresh,
      @NonNull LinearLayout lockedPanel, @NonNull RecyclerView rvSubgames,
      @NonNull LinearLayout sessionBar, @NonNull TextView tabClose, @NonNull TextView tabOpen,
      @NonNull TextView tvBalance, @NonNull TextView tvGameName, @NonNull TextView tvLockedMsg,
      @NonNull TextView tvLockedTitle, @NonNull TextView tvSessionPill,
      @NonNull TextView tvStatusNote) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBell = btnBell;
    this.btnLockedBack = btnLockedBack;
    this.btnRefresh = btnRefresh;
    this.lockedPanel = lockedPanel;
    this.rvSubgames = rvSubgames;
    this.sessionBar = sessionBar;
    this.tabClose = tabClose;
    this.tabOpen = tabOpen;
    this.tvBalance = tvBalance;
    this.tvGameName = tvGameName;
    this.tvLockedMsg = tvLockedMsg;
    this.tvLockedTitle = tvLockedTitle;
    this.tvSessionPill = tvSessionPill;
    this.tvStatusNote = tvStatusNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching, so the root gets no
   * parent-derived layout params.
   */
  @NonNull
  public static ActivitySubgamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubgamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. parent only supplies layout params, and attaching
    // is done afterwards by addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_subgames, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view is required. With tabOpen and tvStatusNote both missing, the exception names
   * tabOpen, because lookup stops at the first null and later ids are not checked.
   */
  @NonNull
  public static ActivitySubgamesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id is assigned just before each lookup so that, on a break, it still holds the id that
    // failed.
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

      id = R.id.btnLockedBack;
      TextView btnLockedBack = ViewBindings.findChildViewById(rootView, id);
      if (btnLockedBack == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.lockedPanel;
      LinearLayout lockedPanel = ViewBindings.findChildViewById(rootView, id);
      if (lockedPanel == null) {
        break missingId;
      }

      id = R.id.rvSubgames;
      RecyclerView rvSubgames = ViewBindings.findChildViewById(rootView, id);
      if (rvSubgames == null) {
        break missingId;
      }

      id = R.id.sessionBar;
      LinearLayout sessionBar = ViewBindings.findChildViewById(rootView, id);
      if (sessionBar == null) {
        break missingId;
      }

      id = R.id.tabClose;
      TextView tabClose = ViewBindings.findChildViewById(rootView, id);
      if (tabClose == null) {
        break missingId;
      }

      id = R.id.tabOpen;
      TextView tabOpen = ViewBindings.findChildViewById(rootView, id);
      if (tabOpen == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvLockedMsg;
      TextView tvLockedMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLockedMsg == null) {
        break missingId;
      }

      id = R.id.tvLockedTitle;
      TextView tvLockedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLockedTitle == null) {
        break missingId;
      }

      id = R.id.tvSessionPill;
      TextView tvSessionPill = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionPill == null) {
        break missingId;
      }

      id = R.id.tvStatusNote;
      TextView tvStatusNote = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusNote == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means a layout whose top view is another type throws
      // ClassCastException here, even after all lookups succeeded.
      return new ActivitySubgamesBinding((LinearLayout) rootView, btnBack, btnBell, btnLockedBack,
          btnRefresh, lockedPanel, rvSubgames, sessionBar, tabClose, tabOpen, tvBalance, tvGameName,
          tvLockedMsg, tvLockedTitle, tvSessionPill, tvStatusNote);
    }
    // getResourceName gives the readable name of the failing id. This line is reached only through
    // a break, because the block ends in return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
