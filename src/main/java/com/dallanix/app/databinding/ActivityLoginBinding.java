/*
 * Resolves the activity_login layout into typed fields: two EditTexts, a password toggle, a
 * remember CheckBox, a login button and several TextViews, some used as clickable labels and some
 * as error lines, all under a ScrollView root. The inflate overloads produce the root and pass it
 * to bind. bind looks up all twelve ids and builds the instance only after all of them resolved.
 * The instance holds no state beyond these references.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

/**
 * View Binding for {@code activity_login.xml}.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  /**
   * Declared as a TextView, not a button type, so any view with this id must be a TextView or
   * subclass for the lookup to succeed.
   */
  @NonNull
  public final TextView btnServerConfig;

  @NonNull
  public final ImageButton btnTogglePassword;

  @NonNull
  public final CheckBox cbRemember;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvMobileError;

  @NonNull
  public final TextView tvMpinError;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvServerHint;

  /**
   * Private: instances come only from bind, which guarantees that every argument is non-null.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnLogin,
      @NonNull TextView btnServerConfig, @NonNull ImageButton btnTogglePassword,
      @NonNull CheckBox cbRemember, @NonNull EditText etMobile, @NonNull EditText etPassword,
      @NonNull TextView tvError, @NonNull TextView tvForgot, @NonNull TextView tvMobileError,
      @NonNull TextView tvMpinError, @NonNull TextView tvRegister, @NonNull TextView tvServerHint) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnServerConfig = btnServerConfig;
    this.btnTogglePassword = btnTogglePassword;
    this.cbRemember = cbRemember;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.tvError = tvError;
    this.tvForgot = tvForgot;
    this.tvMobileError = tvMobileError;
    this.tvMpinError = tvMpinError;
    this.tvRegister = tvRegister;
    this.tvServerHint = tvServerHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent for layout params only. The root is added by addView below when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in order from btnLogin through tvServerHint; if etPassword and tvRegister are
   * both absent, the message names etPassword because the walk stops there.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnLogin;
      // The lookup result is cast to the declared type at this assignment, so a view with this id
      // that is not an AppCompatButton throws ClassCastException instead of being reported as
      // missing.
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnServerConfig;
      TextView btnServerConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnServerConfig == null) {
        break missingId;
      }

      id = R.id.btnTogglePassword;
      ImageButton btnTogglePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnTogglePassword == null) {
        break missingId;
      }

      id = R.id.cbRemember;
      CheckBox cbRemember = ViewBindings.findChildViewById(rootView, id);
      if (cbRemember == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvForgot;
      TextView tvForgot = ViewBindings.findChildViewById(rootView, id);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tvMobileError;
      TextView tvMobileError = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileError == null) {
        break missingId;
      }

      id = R.id.tvMpinError;
      TextView tvMpinError = ViewBindings.findChildViewById(rootView, id);
      if (tvMpinError == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvServerHint;
      TextView tvServerHint = ViewBindings.findChildViewById(rootView, id);
      if (tvServerHint == null) {
        break missingId;
      }

      // The root must be a ScrollView; after all twelve lookups succeed, a different root type
      // still fails with ClassCastException.
      return new ActivityLoginBinding((ScrollView) rootView, btnLogin, btnServerConfig,
          btnTogglePassword, cbRemember, etMobile, etPassword, tvError, tvForgot, tvMobileError,
          tvMpinError, tvRegister, tvServerHint);
    }
    // id holds the id of the lookup that failed; its resource name puts the view's entry name into
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
