/*
 * Binds the layout_social_proof panel, exposing its LinearLayout root, a RecyclerView feed, a feed
 * title and a count of active people as fields. The inflate overloads create the tree and then
 * call bind. bind checks the three child views by id and returns the finished binding. The root
 * appears twice: as the private rootView behind getRoot and as the public panelSocialProof.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

public final class LayoutSocialProofBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * panelSocialProof is the root itself rather than a child, so it needs no lookup and can never
   * cause the missing-id throw.
   */
  @NonNull
  public final LinearLayout panelSocialProof;

  @NonNull
  public final RecyclerView rvSocialProof;

  @NonNull
  public final TextView tvFeedTitle;

  @NonNull
  public final TextView tvPeopleActive;

  private LayoutSocialProofBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout panelSocialProof, @NonNull RecyclerView rvSocialProof,
      @NonNull TextView tvFeedTitle, @NonNull TextView tvPeopleActive) {
    this.rootView = rootView;
    this.panelSocialProof = panelSocialProof;
    this.rvSocialProof = rvSocialProof;
    this.tvFeedTitle = tvFeedTitle;
    this.tvPeopleActive = tvPeopleActive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialProofBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSocialProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters; a true attachToParent with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_social_proof, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocialProofBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      LinearLayout panelSocialProof = (LinearLayout) rootView;

      // Children are checked in the order rvSocialProof, tvFeedTitle, tvPeopleActive. If
      // rvSocialProof is absent, the exception names it, and neither text view is searched.
      id = R.id.rvSocialProof;
      RecyclerView rvSocialProof = ViewBindings.findChildViewById(rootView, id);
      if (rvSocialProof == null) {
        break missingId;
      }

      id = R.id.tvFeedTitle;
      TextView tvFeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedTitle == null) {
        break missingId;
      }

      id = R.id.tvPeopleActive;
      TextView tvPeopleActive = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleActive == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new LayoutSocialProofBinding((LinearLayout) rootView, panelSocialProof, rvSocialProof,
          tvFeedTitle, tvPeopleActive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
