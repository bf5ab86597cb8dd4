/*
 * Holds typed references to the views of the activity_forgot layout, whose root is a ScrollView.
 * The inflate overloads build the tree and hand it to bind, and bind can also take a tree that
 * already exists. bind looks up eight children in a fixed order and throws at the first missing
 * one, so an instance exists only when all eight views were found.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

public final class ActivityForgotBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnContactAdmin;

  @NonNull
  public final AppCompatButton btnReset;

  @NonNull
  public final AppCompatButton btnSendOtp;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvBackLogin;

  @NonNull
  public final TextView tvMsg;

  /**
   * Only bind calls this constructor, and it does so after every lookup has returned a view, so
   * none of the public fields is ever null.
   */
  private ActivityForgotBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnContactAdmin, @NonNull AppCompatButton btnReset,
      @NonNull AppCompatButton btnSendOtp, @NonNull EditText etMobile, @NonNull EditText etOtp,
      @NonNull EditText etPassword, @NonNull TextView tvBackLogin, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.btnContactAdmin = btnContactAdmin;
    this.btnReset = btnReset;
    this.btnSendOtp = btnSendOtp;
    this.etMobile = etMobile;
    this.etOtp = etOtp;
    this.etPassword = etPassword;
    this.tvBackLogin = tvBackLogin;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is false in every case. This makes the inflater
    // return the ScrollView itself, still sized by parent's layout params when a parent is given.
    // The optional addView below then attaches it; with attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_forgot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ScrollView and that contains all eight ids. If the root is
   * another type, the cast at the end throws a ClassCastException instead.
   */
  @NonNull
  public static ActivityForgotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Order matters for diagnosis only: if etOtp and tvMsg are both missing, id is left at etOtp
    // when the block is left, and tvMsg is not looked up.
    missingId: {
      id = R.id.btnContactAdmin;
      AppCompatButton btnContactAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnContactAdmin == null) {
        break missingId;
      }

      id = R.id.btnReset;
      AppCompatButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSendOtp;
      AppCompatButton btnSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnSendOtp == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etOtp;
      EditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tvBackLogin;
      TextView tvBackLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBackLogin == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new ActivityForgotBinding((ScrollView) rootView, btnContactAdmin, btnReset, btnSendOtp,
          etMobile, etOtp, etPassword, tvBackLogin, tvMsg);
    }
    // id still holds the value of the lookup that returned null, so the message names exactly that
    // view, for example one ending in id/etOtp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
