/*
 * Inflates or binds a gali cell layout that pairs a TextView label with an EditText amount inside
 * a LinearLayout root. bind looks up etAmt, then tvLabel, and builds the holder only if both
 * exist. If one is missing it throws a NullPointerException carrying that view's resource name, so
 * callers never get a partly filled binding.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

/**
 * View Binding for {@code item_gali_cell.xml}.
 */
public final class ItemGaliCellBinding implements ViewBinding {
	private final LinearLayout rootView;

	public final EditText etAmt;

	public final TextView tvLabel;

	private ItemGaliCellBinding(
			@NonNull LinearLayout rootView,
			@NonNull EditText etAmt,
			@NonNull TextView tvLabel
	) {
		this.rootView = rootView;
		this.etAmt = etAmt;
		this.tvLabel = tvLabel;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemGaliCellBinding inflate(@NonNull LayoutInflater inflater) {
		// Same as passing a null parent and false: the returned root is detached and has no parent
		// layout params until a caller adds it.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemGaliCellBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent
	) {
		View root = inflater.inflate(R.layout.item_gali_cell, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemGaliCellBinding bind(@NonNull View rootView) {
		// Each lookup keeps its id so a missing view can be named in the exception.
		int id;
		missingId: {
			id = R.id.etAmt;
			EditText etAmt = ViewBindings.findChildViewById(rootView, id);
			if (etAmt == null) {
				break missingId;
			}

			id = R.id.tvLabel;
			TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvLabel == null) {
				break missingId;
			}

			return new ItemGaliCellBinding((LinearLayout) rootView, etAmt, tvLabel);
		}
		// At this point id holds the lookup that failed. For example, if etAmt is found but
		// tvLabel is not, the message names tvLabel's id.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
