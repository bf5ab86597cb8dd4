/*
 * Binds the item_bonus_slab layout, a LinearLayout holding one TextView, into a small holder
 * returned by inflate or bind.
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

@SuppressWarnings("all")
public final class ItemBonusSlabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSlab;

  private ItemBonusSlabBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSlab) {
    this.rootView = rootView;
    this.tvSlab = tvSlab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBonusSlabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBonusSlabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the slab root, and attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_bonus_slab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBonusSlabBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block, so the check throws at once and names tvSlab
    // if that view is absent.
    int id = R.id.tvSlab;
    TextView tvSlab = ViewBindings.findChildViewById(rootView, id);
    if (tvSlab == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast requires the root of item_bonus_slab to be a LinearLayout, or a ClassCastException
    // follows.
    return new ItemBonusSlabBinding((LinearLayout) rootView, tvSlab);
  }
}
