/*
 * Binds the layout_drawer panel: a close button, a logout row with its icon, a RecyclerView list,
 * and four text views for avatar, balance, mobile and name. inflate creates the tree and calls
 * bind. bind looks up all eight children by id, in alphabetical order of their ids, and stops at
 * the first one that is absent. Callers then work with the public fields, while getRoot returns
 * the LinearLayout top view.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

public final class LayoutDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDrawerClose;

  /**
   * btnDrawerLogout is typed as LinearLayout, so the logout control is a container rather than a
   * Button. Its icon is bound separately as ivDrawerLogout.
   */
  @NonNull
  public final LinearLayout btnDrawerLogout;

  @NonNull
  public final ImageView ivDrawerLogout;

  /**
   * bind only locates the list; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDrawer;

  @NonNull
  public final TextView tvDrawerAvatar;

  @NonNull
  public final TextView tvDrawerBal;

  @NonNull
  public final TextView tvDrawerMobile;

  @NonNull
  public final TextView tvDrawerName;

  private LayoutDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnDrawerClose, @NonNull LinearLayout btnDrawerLogout,
      @NonNull ImageView ivDrawerLogout, @NonNull RecyclerView rvDrawer,
      @NonNull TextView tvDrawerAvatar, @NonNull TextView tvDrawerBal,
      @NonNull TextView tvDrawerMobile, @NonNull TextView tvDrawerName) {
    this.rootView = rootView;
    this.btnDrawerClose = btnDrawerClose;
    this.btnDrawerLogout = btnDrawerLogout;
    this.ivDrawerLogout = ivDrawerLogout;
    this.rvDrawer = rvDrawer;
    this.tvDrawerAvatar = tvDrawerAvatar;
    this.tvDrawerBal = tvDrawerBal;
    this.tvDrawerMobile = tvDrawerMobile;
    this.tvDrawerName = tvDrawerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only. When attachToParent is true, parent must be
    // non-null, because the view is then added with addView.
    View root = inflater.inflate(R.layout.layout_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrawerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id first, so a break always carries the id that failed. For example, if
    // tvDrawerBal is missing, the first five children were found, the message names tvDrawerBal,
    // and tvDrawerMobile and tvDrawerName are never searched.
    missingId: {
      id = R.id.btnDrawerClose;
      ImageButton btnDrawerClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawerClose == null) {
        break missingId;
      }

      id = R.id.btnDrawerLogout;
      LinearLayout btnDrawerLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawerLogout == null) {
        break missingId;
      }

      id = R.id.ivDrawerLogout;
      ImageView ivDrawerLogout = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawerLogout == null) {
        break missingId;
      }

      id = R.id.rvDrawer;
      RecyclerView rvDrawer = ViewBindings.findChildViewById(rootView, id);
      if (rvDrawer == null) {
        break missingId;
      }

      id = R.id.tvDrawerAvatar;
      TextView tvDrawerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerAvatar == null) {
        break missingId;
      }

      id = R.id.tvDrawerBal;
      TextView tvDrawerBal = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerBal == null) {
        break missingId;
      }

      id = R.id.tvDrawerMobile;
      TextView tvDrawerMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerMobile == null) {
        break missingId;
      }

      id = R.id.tvDrawerName;
      TextView tvDrawerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerName == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other type throws ClassCastException instead of
      // the missing-id message.
      return new LayoutDrawerBinding((LinearLayout) rootView, btnDrawerClose, btnDrawerLogout,
          ivDrawerLogout, rvDrawer, tvDrawerAvatar, tvDrawerBal, tvDrawerMobile, tvDrawerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
