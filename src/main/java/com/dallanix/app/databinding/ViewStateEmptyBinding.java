/*
 * Binds the view_state_empty layout: a LinearLayout root with an action control and text views for
 * the body, icon and title. The inflate overloads create the tree and then call bind. bind finds
 * the four children by id, treats the root itself as stateEmptyRoot, and builds the binding.
 * getRoot and stateEmptyRoot both return that same LinearLayout.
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

public final class ViewStateEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnStateAction;

  /**
   * stateEmptyRoot is the root cast to LinearLayout rather than a searched child, so it can never
   * be the missing view.
   */
  @NonNull
  public final LinearLayout stateEmptyRoot;

  @NonNull
  public final TextView tvStateBody;

  @NonNull
  public final TextView tvStateIcon;

  @NonNull
  public final TextView tvStateTitle;

  private ViewStateEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnStateAction,
      @NonNull LinearLayout stateEmptyRoot, @NonNull TextView tvStateBody,
      @NonNull TextView tvStateIcon, @NonNull TextView tvStateTitle) {
    this.rootView = rootView;
    this.btnStateAction = btnStateAction;
    this.stateEmptyRoot = stateEmptyRoot;
    this.tvStateBody = tvStateBody;
    this.tvStateIcon = tvStateIcon;
    this.tvStateTitle = tvStateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to compute layout parameters. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_state_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if btnStateAction and
    // tvStateBody exist but tvStateIcon does not, the break leaves id at R.id.tvStateIcon, and
    // tvStateTitle is never searched.
    missingId: {
      id = R.id.btnStateAction;
      TextView btnStateAction = ViewBindings.findChildViewById(rootView, id);
      if (btnStateAction == null) {
        break missingId;
      }

      // The cast between lookups leaves id unchanged. A non-LinearLayout root throws
      // ClassCastException here instead of the missing-id message.
      LinearLayout stateEmptyRoot = (LinearLayout) rootView;

      id = R.id.tvStateBody;
      TextView tvStateBody = ViewBindings.findChildViewById(rootView, id);
      if (tvStateBody == null) {
        break missingId;
      }

      id = R.id.tvStateIcon;
      TextView tvStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvStateIcon == null) {
        break missingId;
      }

      id = R.id.tvStateTitle;
      TextView tvStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTitle == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as stateEmptyRoot.
      return new ViewStateEmptyBinding((LinearLayout) rootView, btnStateAction, stateEmptyRoot,
          tvStateBody, tvStateIcon, tvStateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
