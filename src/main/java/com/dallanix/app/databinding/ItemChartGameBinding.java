/*
 * Binds the item_chart_game layout, a LinearLayout with four TextViews, into an immutable holder.
 * Both inflate variants create the root from the layout and pass it to bind. bind looks up
 * btnView, tvInitial, tvName and tvSub in that order and throws a NullPointerException naming the
 * first absent one before any holder is made.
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

/**
 * item_chart_game.xml
 */
@SuppressWarnings("all")
public final class ItemChartGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnView is bound as a TextView, so it has no Button type, and the view with this ID must be a
   * TextView or the assignment throws ClassCastException.
   */
  @NonNull
  public final TextView btnView;

  @NonNull
  public final TextView tvInitial;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSub;

  private ItemChartGameBinding(@NonNull LinearLayout rootView, @NonNull TextView btnView,
      @NonNull TextView tvInitial, @NonNull TextView tvName, @NonNull TextView tvSub) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.tvInitial = tvInitial;
    this.tvName = tvName;
    this.tvSub = tvSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row root. The addView below attaches it
    // when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_chart_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnView;
      TextView btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.tvInitial;
      TextView tvInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvInitial == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed, and the cast requires the root of the layout
      // to be a LinearLayout.
      return new ItemChartGameBinding((LinearLayout) rootView, btnView, tvInitial, tvName, tvSub);
    }
    // Turns the ID of the failed lookup into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
