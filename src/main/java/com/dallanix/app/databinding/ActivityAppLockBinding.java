/*
 * Wraps activity_app_lock. inflate builds the view tree, and bind looks up the back button, the
 * switch and its subtitle text. The binding then hands out those views and the root as fields.
 * Both inflate overloads end in bind, so a layout missing any of the three ids throws instead of
 * returning a half-filled binding.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

/**
 * View Binding for {@code activity_app_lock.xml}.
 */
public final class ActivityAppLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final SwitchCompat swBio;

  @NonNull
  public final TextView tvBioSub;

  private ActivityAppLockBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull SwitchCompat swBio, @NonNull TextView tvBioSub) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.swBio = swBio;
    this.tvBioSub = tvBioSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps attaching under this method's control. A
    // non-null parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.activity_app_lock, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this line throws, so callers that attach must
      // pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppLockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.swBio;
      SwitchCompat swBio = ViewBindings.findChildViewById(rootView, id);
      if (swBio == null) {
        break missingId;
      }

      id = R.id.tvBioSub;
      TextView tvBioSub = ViewBindings.findChildViewById(rootView, id);
      if (tvBioSub == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityAppLockBinding((LinearLayout) rootView, btnBack, swBio, tvBioSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
