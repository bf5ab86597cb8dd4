/*
 * Wraps the activity_server_config layout: a LinearLayout root holding two AppCompatButtons, one
 * EditText and one TextView, each found by id. inflate builds the tree and hands it to bind. bind
 * builds the object only when all four lookups succeed and otherwise throws a NullPointerException
 * naming the first id it missed.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

public final class ActivityServerConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnUseBuildDefault;

  @NonNull
  public final EditText etBaseUrl;

  @NonNull
  public final TextView tvHint;

  /**
   * Only bind calls this, so each field holds a view that was found.
   */
  private ActivityServerConfigBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatButton btnUseBuildDefault,
      @NonNull EditText etBaseUrl, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnUseBuildDefault = btnUseBuildDefault;
    this.etBaseUrl = etBaseUrl;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built unattached, and the flag below decides whether it joins parent; a null
    // parent with true throws at addView.
    View root = inflater.inflate(R.layout.activity_server_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the latest id tried, so after a break it names the missing view. For
    // example, it is etBaseUrl when both buttons were found but etBaseUrl was not.
    missingId: {
      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnUseBuildDefault;
      AppCompatButton btnUseBuildDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnUseBuildDefault == null) {
        break missingId;
      }

      id = R.id.etBaseUrl;
      EditText etBaseUrl = ViewBindings.findChildViewById(rootView, id);
      if (etBaseUrl == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new ActivityServerConfigBinding((LinearLayout) rootView, btnSave, btnUseBuildDefault,
          etBaseUrl, tvHint);
    }
    // Runs only on the break path, because the block's last statement returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
