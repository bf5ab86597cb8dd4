/*
 * Inflates or binds the gali card layout and exposes six child views alongside its LinearLayout
 * root. Every path goes through bind, which finds the children in the order btnChart, btnPlay,
 * tvBadge, tvName, tvResult, tvTime. It stops at the first one absent and reports its resource
 * name in a NullPointerException. The holder is built only when all six are found, so its final
 * public fields stay non-null for its whole life.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

/**
 * View Binding for {@code item_gali_card.xml}.
 */
public final class ItemGaliCardBinding implements ViewBinding {
	private final LinearLayout rootView;

	public final ImageButton btnChart;

	/**
	 * Bound as a TextView rather than a button type, so only TextView methods are reachable
	 * through this field.
	 */
	public final TextView btnPlay;

	public final TextView tvBadge;

	public final TextView tvName;

	public final TextView tvResult;

	public final TextView tvTime;

	private ItemGaliCardBinding(
			@NonNull LinearLayout rootView,
			@NonNull ImageButton btnChart,
			@NonNull TextView btnPlay,
			@NonNull TextView tvBadge,
			@NonNull TextView tvName,
			@NonNull TextView tvResult,
			@NonNull TextView tvTime
	) {
		this.rootView = rootView;
		this.btnChart = btnChart;
		this.btnPlay = btnPlay;
		this.tvBadge = tvBadge;
		this.tvName = tvName;
		this.tvResult = tvResult;
		this.tvTime = tvTime;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemGaliCardBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemGaliCardBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent
	) {
		// The parent is passed only for layout params, and attaching is done by hand next. That
		// way bind runs on the card root itself, not on the parent that the inflater returns when
		// it attaches.
		View root = inflater.inflate(R.layout.item_gali_card, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemGaliCardBinding bind(@NonNull View rootView) {
		// Each lookup keeps its id so a missing view can be named in the exception.
		int id;
		missingId: {
			id = R.id.btnChart;
			ImageButton btnChart = ViewBindings.findChildViewById(rootView, id);
			if (btnChart == null) {
				break missingId;
			}

			id = R.id.btnPlay;
			TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
			if (btnPlay == null) {
				break missingId;
			}

			id = R.id.tvBadge;
			TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
			if (tvBadge == null) {
				break missingId;
			}

			id = R.id.tvName;
			TextView tvName = ViewBindings.findChildViewById(rootView, id);
			if (tvName == null) {
				break missingId;
			}

			id = R.id.tvResult;
			TextView tvResult = ViewBindings.findChildViewById(rootView, id);
			if (tvResult == null) {
				break missingId;
			}

			id = R.id.tvTime;
			TextView tvTime = ViewBindings.findChildViewById(rootView, id);
			if (tvTime == null) {
				break missingId;
			}

			// The cast assumes the layout's top element is a LinearLayout; any other root type
			// throws ClassCastException.
			return new ItemGaliCardBinding((LinearLayout) rootView, btnChart, btnPlay, tvBadge,
					tvName, tvResult, tvTime);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
