/*
 * Builds or binds a drawer row layout and keeps typed references to its LinearLayout root, two
 * ImageViews and a TextView. inflate hands off to bind after optional attachment. bind checks
 * ivChevron, ivIcon and tvLabel in that order and throws a NullPointerException naming the first
 * one missing, so a returned holder never has a null field.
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
 * View Binding for {@code item_drawer_row.xml}.
 */
public final class ItemDrawerRowBinding implements ViewBinding {
	private final LinearLayout rootView;

	public final ImageView ivChevron;

	public final ImageView ivIcon;

	public final TextView tvLabel;

	private ItemDrawerRowBinding(
			@NonNull LinearLayout rootView,
			@NonNull ImageView ivChevron,
			@NonNull ImageView ivIcon,
			@NonNull TextView tvLabel
	) {
		this.rootView = rootView;
		this.ivChevron = ivChevron;
		this.ivIcon = ivIcon;
		this.tvLabel = tvLabel;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemDrawerRowBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent the inflater has no container to build layout params from, so the root's
		// layout_ attributes are not applied. Use the other overload with a parent to keep them.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemDrawerRowBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent
	) {
		View root = inflater.inflate(R.layout.item_drawer_row, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemDrawerRowBinding bind(@NonNull View rootView) {
		// Each lookup keeps its id so a missing view can be named in the exception.
		int id;
		missingId: {
			id = R.id.ivChevron;
			ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
			if (ivChevron == null) {
				break missingId;
			}

			id = R.id.ivIcon;
			ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
			if (ivIcon == null) {
				break missingId;
			}

			id = R.id.tvLabel;
			TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvLabel == null) {
				break missingId;
			}

			// Reached only after all three lookups succeed; the cast needs the layout root to be a
			// LinearLayout.
			return new ItemDrawerRowBinding((LinearLayout) rootView, ivChevron, ivIcon, tvLabel);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
