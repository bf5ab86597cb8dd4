/*
 * Binds the five TextViews of the dialog_market_closed layout to typed fields. Both inflate
 * overloads end in bind, which finds each view by id under the root in the order btnMcClose,
 * tvMcBody, tvMcName, tvMcTimes, tvMcTitle. It then passes them to the private constructor. A
 * lookup that returns null stops the sequence and raises an exception naming that id.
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

public final class DialogMarketClosedBinding implements ViewBinding {
  /**
   * The cast in bind requires this layout's root to be a LinearLayout. Any other root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView even though named as a button, so callers attach click handling to a
   * plain view.
   */
  @NonNull
  public final TextView btnMcClose;

  @NonNull
  public final TextView tvMcBody;

  @NonNull
  public final TextView tvMcName;

  @NonNull
  public final TextView tvMcTimes;

  @NonNull
  public final TextView tvMcTitle;

  private DialogMarketClosedBinding(@NonNull LinearLayout rootView, @NonNull TextView btnMcClose,
      @NonNull TextView tvMcBody, @NonNull TextView tvMcName, @NonNull TextView tvMcTimes,
      @NonNull TextView tvMcTitle) {
    this.rootView = rootView;
    this.btnMcClose = btnMcClose;
    this.tvMcBody = tvMcBody;
    this.tvMcName = tvMcName;
    this.tvMcTimes = tvMcTimes;
    this.tvMcTitle = tvMcTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMarketClosedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot derive layout params from a parent, and the result is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMarketClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done separately so
    // the method returns this layout's root.
    View root = inflater.inflate(R.layout.dialog_market_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if tvMcTimes is absent, the first three lookups succeed, id holds tvMcTimes when the
   * break runs, and tvMcTitle is not searched.
   */
  @NonNull
  public static DialogMarketClosedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btnMcClose;
      TextView btnMcClose = ViewBindings.findChildViewById(rootView, id);
      if (btnMcClose == null) {
        break missingId;
      }

      id = R.id.tvMcBody;
      TextView tvMcBody = ViewBindings.findChildViewById(rootView, id);
      if (tvMcBody == null) {
        break missingId;
      }

      id = R.id.tvMcName;
      TextView tvMcName = ViewBindings.findChildViewById(rootView, id);
      if (tvMcName == null) {
        break missingId;
      }

      id = R.id.tvMcTimes;
      TextView tvMcTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvMcTimes == null) {
        break missingId;
      }

      id = R.id.tvMcTitle;
      TextView tvMcTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMcTitle == null) {
        break missingId;
      }

      return new DialogMarketClosedBinding((LinearLayout) rootView, btnMcClose, tvMcBody, tvMcName,
          tvMcTimes, tvMcTitle);
    }
    // Converts the numeric id into its resource name, so the message shows a readable identifier
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
