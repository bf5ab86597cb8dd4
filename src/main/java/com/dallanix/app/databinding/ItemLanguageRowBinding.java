/*
 * Inflates or binds a language row layout with a LinearLayout root and four TextViews. bind checks
 * tvCheck, tvCode, tvNative and tvTitle in that order and builds the holder only if all four are
 * present, so its fields are never null. A missing child stops the lookups with a
 * NullPointerException naming that child's id. The light variant uses the same field names, but
 * the two are separate types and cannot stand in for each other.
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
 * View Binding for {@code item_language_row.xml}.
 */
public final class ItemLanguageRowBinding implements ViewBinding {
	private final LinearLayout rootView;

	public final TextView tvCheck;

	public final TextView tvCode;

	public final TextView tvNative;

	public final TextView tvTitle;

	private ItemLanguageRowBinding(
			@NonNull LinearLayout rootView,
			@NonNull TextView tvCheck,
			@NonNull TextView tvCode,
			@NonNull TextView tvNative,
			@NonNull TextView tvTitle
	) {
		this.rootView = rootView;
		this.tvCheck = tvCheck;
		this.tvCode = tvCode;
		this.tvNative = tvNative;
		this.tvTitle = tvTitle;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemLanguageRowBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemLanguageRowBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent
	) {
		// The parent is given only so layout params are built from it. Attaching by hand
		// afterwards keeps bind working on the row root rather than on the parent that the
		// inflater returns when it attaches.
		View root = inflater.inflate(R.layout.item_language_row, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemLanguageRowBinding bind(@NonNull View rootView) {
		// Each lookup keeps its id so a missing view can be named in the exception.
		int id;
		missingId: {
			id = R.id.tvCheck;
			TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
			if (tvCheck == null) {
				break missingId;
			}

			id = R.id.tvCode;
			TextView tvCode = ViewBindings.findChildViewById(rootView, id);
			if (tvCode == null) {
				break missingId;
			}

			id = R.id.tvNative;
			TextView tvNative = ViewBindings.findChildViewById(rootView, id);
			if (tvNative == null) {
				break missingId;
			}

			id = R.id.tvTitle;
			TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			return new ItemLanguageRowBinding((LinearLayout) rootView, tvCheck, tvCode, tvNative,
					tvTitle);
		}
		// For example, if tvCheck and tvCode are found but tvNative is not, id still holds
		// tvNative's id and the message carries its full resource name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
