/*
 * Resolves the activity_permission_denied layout into four typed fields under a LinearLayout root:
 * two TextViews, a TextView used like a button, and an AppCompatButton. Both inflate overloads end
 * in bind, which builds the instance only once every id is found.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

/**
 * View Binding for {@code activity_permission_denied.xml}.
 */
public final class ActivityPermissionDeniedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a TextView, so the view with this id must be a TextView or subclass, not necessarily
   * a button.
   */
  @NonNull
  public final TextView btnNotNow;

  @NonNull
  public final AppCompatButton btnOpenSettings;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  private ActivityPermissionDeniedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnNotNow, @NonNull AppCompatButton btnOpenSettings,
      @NonNull TextView tvBody, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNotNow = btnNotNow;
    this.btnOpenSettings = btnOpenSettings;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionDeniedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent gives layout params only; with attachToParent true, addView needs a non-null parent.
   */
  @NonNull
  public static ActivityPermissionDeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_permission_denied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btnNotNow, btnOpenSettings, tvBody and tvTitle in that order. If btnOpenSettings and
   * tvTitle are both absent, btnOpenSettings is named.
   */
  @NonNull
  public static ActivityPermissionDeniedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnNotNow;
      TextView btnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.btnOpenSettings;
      AppCompatButton btnOpenSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSettings == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPermissionDeniedBinding((LinearLayout) rootView, btnNotNow,
          btnOpenSettings, tvBody, tvTitle);
    }
    // id is the failed lookup's id, and its resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
