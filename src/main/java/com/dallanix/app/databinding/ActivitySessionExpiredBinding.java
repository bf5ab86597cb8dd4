/*
 * Binds the activity_session_expired layout, a LinearLayout root with one required TextView,
 * btnLoginAgain, found by id. inflate builds the tree, and bind either returns the wrapper or
 * throws a NullPointerException naming the id when that view is absent.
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

public final class ActivitySessionExpiredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLoginAgain;

  private ActivitySessionExpiredBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLoginAgain) {
    this.rootView = rootView;
    this.btnLoginAgain = btnLoginAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySessionExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches only when the flag is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_session_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySessionExpiredBinding bind(@NonNull View rootView) {
    // With a single view there is no labeled block, so the missing case throws directly.
    int id = R.id.btnLoginAgain;
    TextView btnLoginAgain = ViewBindings.findChildViewById(rootView, id);
    if (btnLoginAgain == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root passed to bind to be a LinearLayout.
    return new ActivitySessionExpiredBinding((LinearLayout) rootView, btnLoginAgain);
  }
}
