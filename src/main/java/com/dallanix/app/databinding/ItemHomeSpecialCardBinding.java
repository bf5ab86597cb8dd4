/*
 * Inflates or binds the home special card layout, holding its LinearLayout root with an ImageView
 * icon and two TextViews. Both inflate overloads pass the new root to bind. bind finds ivIcon,
 * tvCta and tvTitle in that order and builds the holder only when all three exist; the first one
 * absent is named in a NullPointerException.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

/**
 * View Binding for {@code item_home_special_card.xml}.
 */
public final class ItemHomeSpecialCardBinding implements ViewBinding {
	private final LinearLayout rootView;

	public final ImageView ivIcon;

	public final TextView tvCta;

	public final TextView tvTitle;

	private ItemHomeSpecialCardBinding(
			@NonNull LinearLayout rootView,
			@NonNull ImageView ivIcon,
			@NonNull TextView tvCta,
			@NonNull TextView tvTitle
	) {
		this.rootView = rootView;
		this.ivIcon = ivIcon;
		this.tvCta = tvCta;
		this.tvTitle = tvTitle;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemHomeSpecialCardBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemHomeSpecialCardBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent
	) {
		// Passing the parent with false applies its layout params without attaching. The next step
		// attaches only on request, which needs a non-null parent.
		View root = inflater.inflate(R.layout.item_home_special_card, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemHomeSpecialCardBinding bind(@NonNull View rootView) {
		// Each lookup keeps its id so a missing view can be named in the exception.
		int id;
		missingId: {
			id = R.id.ivIcon;
			ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
			if (ivIcon == null) {
				break missingId;
			}

			id = R.id.tvCta;
			TextView tvCta = ViewBindings.findChildViewById(rootView, id);
			if (tvCta == null) {
				break missingId;
			}

			id = R.id.tvTitle;
			TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			// All three children are non-null here. The LinearLayout cast is the one check left
			// and throws if the layout's root is another type.
			return new ItemHomeSpecialCardBinding((LinearLayout) rootView, ivIcon, tvCta, tvTitle);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
