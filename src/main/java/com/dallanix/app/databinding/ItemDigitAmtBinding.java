/*
 * Inflates the digit-and-amount row layout or binds an existing one, holding its LinearLayout
 * root, an EditText and a TextView. Both inflate overloads end in bind. bind looks up the two
 * children in a fixed order and builds the holder only when both are present; otherwise it throws
 * and names the first id not found.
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
 * View Binding for {@code item_digit_amt.xml}.
 */
public final class ItemDigitAmtBinding implements ViewBinding {
	private final LinearLayout rootView;

	/**
	 * bind looks this up first, so if both children are missing, the error names etAmt's id rather
	 * than tvDigit's.
	 */
	public final EditText etAmt;

	public final TextView tvDigit;

	private ItemDigitAmtBinding(
			@NonNull LinearLayout rootView,
			@NonNull EditText etAmt,
			@NonNull TextView tvDigit
	) {
		this.rootView = rootView;
		this.etAmt = etAmt;
		this.tvDigit = tvDigit;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemDigitAmtBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemDigitAmtBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent
	) {
		// Passing false while still handing over the parent keeps parent-based layout params. The
		// view is attached only on the next line when requested, and that step needs a non-null
		// parent.
		View root = inflater.inflate(R.layout.item_digit_amt, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemDigitAmtBinding bind(@NonNull View rootView) {
		// Each lookup keeps its id so a missing view can be named in the exception.
		int id;
		missingId: {
			id = R.id.etAmt;
			EditText etAmt = ViewBindings.findChildViewById(rootView, id);
			if (etAmt == null) {
				break missingId;
			}

			id = R.id.tvDigit;
			TextView tvDigit = ViewBindings.findChildViewById(rootView, id);
			if (tvDigit == null) {
				break missingId;
			}

			return new ItemDigitAmtBinding((LinearLayout) rootView, etAmt, tvDigit);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
