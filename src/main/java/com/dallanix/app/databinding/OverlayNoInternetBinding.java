/*
 * Binds the overlay_no_internet layout: a FrameLayout root holding a retry control and a subtitle
 * text. inflate creates the tree and passes it to bind. bind finds the two children by id and
 * exposes the root a second time as noInternetRoot. getRoot and noInternetRoot return the same
 * view.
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

import com.dallanix.app.R;

public final class OverlayNoInternetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnRetry;

  /**
   * noInternetRoot is filled from a cast of the root, not from a search, so it is never reported
   * as missing.
   */
  @NonNull
  public final FrameLayout noInternetRoot;

  @NonNull
  public final TextView tvSubtitle;

  private OverlayNoInternetBinding(@NonNull FrameLayout rootView, @NonNull TextView btnRetry,
      @NonNull FrameLayout noInternetRoot, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.noInternetRoot = noInternetRoot;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; when attachToParent is true, the view is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.overlay_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayNoInternetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // The root cast sits between two lookups and does not change id, so a later failure still
      // reports tvSubtitle. A root that is not a FrameLayout throws ClassCastException here
      // instead.
      FrameLayout noInternetRoot = (FrameLayout) rootView;

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new OverlayNoInternetBinding((FrameLayout) rootView, btnRetry, noInternetRoot,
          tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
