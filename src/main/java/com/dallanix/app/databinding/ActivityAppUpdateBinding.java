/*
 * Wraps activity_app_update: a ScrollView root holding two LinearLayout cards, four texts and
 * three buttons. inflate turns the layout into views and always finishes in bind. bind checks nine
 * required ids one by one and either builds the binding with all of them or throws. Callers keep
 * the returned object and reach the views through its public fields, while getRoot returns the
 * ScrollView itself.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

/**
 * View Binding for {@code activity_app_update.xml}.
 */
public final class ActivityAppUpdateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatButton btnCheckAgain;

  @NonNull
  public final AppCompatButton btnDownloadUpdateNow;

  @NonNull
  public final LinearLayout cardUpToDate;

  @NonNull
  public final LinearLayout cardUpdateAvailable;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvNewVersionTag;

  @NonNull
  public final TextView tvNewVersionTitle;

  @NonNull
  public final TextView tvReleaseNotes;

  private ActivityAppUpdateBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnBack,
      @NonNull AppCompatButton btnCheckAgain, @NonNull AppCompatButton btnDownloadUpdateNow,
      @NonNull LinearLayout cardUpToDate, @NonNull LinearLayout cardUpdateAvailable,
      @NonNull TextView tvCurrentVersion, @NonNull TextView tvNewVersionTag,
      @NonNull TextView tvNewVersionTitle, @NonNull TextView tvReleaseNotes) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCheckAgain = btnCheckAgain;
    this.btnDownloadUpdateNow = btnDownloadUpdateNow;
    this.cardUpToDate = cardUpToDate;
    this.cardUpdateAvailable = cardUpdateAvailable;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvNewVersionTag = tvNewVersionTag;
    this.tvNewVersionTitle = tvNewVersionTitle;
    this.tvReleaseNotes = tvReleaseNotes;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no layout params from a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent only shapes the root's layout
    // params until addView runs below.
    View root = inflater.inflate(R.layout.activity_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same on a detached or a freshly attached root, since it searches only below
    // the view it is given.
    return bind(root);
  }

  @NonNull
  public static ActivityAppUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first gap. With both btnBack and
      // tvReleaseNotes absent, only btnBack is reported.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCheckAgain;
      AppCompatButton btnCheckAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckAgain == null) {
        break missingId;
      }

      id = R.id.btnDownloadUpdateNow;
      AppCompatButton btnDownloadUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadUpdateNow == null) {
        break missingId;
      }

      id = R.id.cardUpToDate;
      LinearLayout cardUpToDate = ViewBindings.findChildViewById(rootView, id);
      if (cardUpToDate == null) {
        break missingId;
      }

      id = R.id.cardUpdateAvailable;
      LinearLayout cardUpdateAvailable = ViewBindings.findChildViewById(rootView, id);
      if (cardUpdateAvailable == null) {
        break missingId;
      }

      id = R.id.tvCurrentVersion;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tvNewVersionTag;
      TextView tvNewVersionTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersionTag == null) {
        break missingId;
      }

      id = R.id.tvNewVersionTitle;
      TextView tvNewVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersionTitle == null) {
        break missingId;
      }

      id = R.id.tvReleaseNotes;
      TextView tvReleaseNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseNotes == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root type fails here with
      // ClassCastException rather than the missing-view error.
      return new ActivityAppUpdateBinding((ScrollView) rootView, btnBack, btnCheckAgain,
          btnDownloadUpdateNow, cardUpToDate, cardUpdateAvailable, tvCurrentVersion,
          tvNewVersionTag, tvNewVersionTitle, tvReleaseNotes);
    }
    // getResourceName turns the int id into its package:type/name form, such as an
    // id/tvReleaseNotes entry. The message therefore names the layout entry rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
