/*
 * Binds the layout_bottom_nav bar: a LinearLayout root with a home frame and icon, plus four tabs
 * that each come from an included layout. bind resolves the children by id in a fixed order. For
 * each of the four tab ids, it wraps the found view in an ItemBottomTabBinding, so callers reach a
 * tab's inner views through fields such as tabWallet. The inflate overloads only create the tree
 * and then call bind.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

public final class LayoutBottomNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * customBottomNav is the same object as rootView, because bind casts the root itself rather than
   * searching for it.
   */
  @NonNull
  public final LinearLayout customBottomNav;

  @NonNull
  public final FrameLayout fabHome;

  @NonNull
  public final ImageView ivHomeFab;

  /**
   * tabBids, tabPassbook, tabSupport and tabWallet hold nested bindings rather than views, whereas
   * tabHome is a plain FrameLayout found directly.
   */
  @NonNull
  public final ItemBottomTabBinding tabBids;

  @NonNull
  public final FrameLayout tabHome;

  @NonNull
  public final ItemBottomTabBinding tabPassbook;

  @NonNull
  public final ItemBottomTabBinding tabSupport;

  @NonNull
  public final ItemBottomTabBinding tabWallet;

  private LayoutBottomNavBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customBottomNav, @NonNull FrameLayout fabHome,
      @NonNull ImageView ivHomeFab, @NonNull ItemBottomTabBinding tabBids,
      @NonNull FrameLayout tabHome, @NonNull ItemBottomTabBinding tabPassbook,
      @NonNull ItemBottomTabBinding tabSupport, @NonNull ItemBottomTabBinding tabWallet) {
    this.rootView = rootView;
    this.customBottomNav = customBottomNav;
    this.fabHome = fabHome;
    this.ivHomeFab = ivHomeFab;
    this.tabBids = tabBids;
    this.tabHome = tabHome;
    this.tabPassbook = tabPassbook;
    this.tabSupport = tabSupport;
    this.tabWallet = tabWallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is done afterwards. Passing
    // true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomNavBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // No id is set before the root cast, so the first id that can be reported is fabHome. The cast
    // itself never breaks out to the throw.
    missingId: {
      LinearLayout customBottomNav = (LinearLayout) rootView;

      id = R.id.fabHome;
      FrameLayout fabHome = ViewBindings.findChildViewById(rootView, id);
      if (fabHome == null) {
        break missingId;
      }

      id = R.id.ivHomeFab;
      ImageView ivHomeFab = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeFab == null) {
        break missingId;
      }

      id = R.id.tabBids;
      // Each included tab is fetched as a plain View and checked for null before it is wrapped. A
      // missing tab is therefore reported under its include id, for example id/tabBids.
      View tabBids = ViewBindings.findChildViewById(rootView, id);
      if (tabBids == null) {
        break missingId;
      }
      ItemBottomTabBinding binding_tabBids = ItemBottomTabBinding.bind(tabBids);

      id = R.id.tabHome;
      FrameLayout tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tabPassbook;
      View tabPassbook = ViewBindings.findChildViewById(rootView, id);
      if (tabPassbook == null) {
        break missingId;
      }
      ItemBottomTabBinding binding_tabPassbook = ItemBottomTabBinding.bind(tabPassbook);

      id = R.id.tabSupport;
      View tabSupport = ViewBindings.findChildViewById(rootView, id);
      if (tabSupport == null) {
        break missingId;
      }
      ItemBottomTabBinding binding_tabSupport = ItemBottomTabBinding.bind(tabSupport);

      id = R.id.tabWallet;
      View tabWallet = ViewBindings.findChildViewById(rootView, id);
      if (tabWallet == null) {
        break missingId;
      }
      ItemBottomTabBinding binding_tabWallet = ItemBottomTabBinding.bind(tabWallet);

      // rootView is passed twice, once as the private root behind getRoot and once as
      // customBottomNav.
      return new LayoutBottomNavBinding((LinearLayout) rootView, customBottomNav, fabHome, ivHomeFab,
          binding_tabBids, tabHome, binding_tabPassbook, binding_tabSupport, binding_tabWallet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
