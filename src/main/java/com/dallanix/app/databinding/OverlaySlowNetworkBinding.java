/*
 * Binds the overlay_slow_network layout, which exposes only its LinearLayout root, under two
 * names: the private rootView behind getRoot and the public slowNetworkRoot. inflate creates the
 * tree and calls bind, which needs no child lookups.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dallanix.app.R;

public final class OverlaySlowNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout slowNetworkRoot;

  private OverlaySlowNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout slowNetworkRoot) {
    this.rootView = rootView;
    this.slowNetworkRoot = slowNetworkRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlaySlowNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlaySlowNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.overlay_slow_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlaySlowNetworkBinding bind(@NonNull View rootView) {
    // With no child ids to search, a null rootView is the only failure bind reports, and the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout. Both fields then refer
    // to the same view.
    LinearLayout slowNetworkRoot = (LinearLayout) rootView;

    return new OverlaySlowNetworkBinding((LinearLayout) rootView, slowNetworkRoot);
  }
}
