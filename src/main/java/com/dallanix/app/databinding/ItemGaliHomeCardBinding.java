/*
 * Inflates or binds the home-screen gali card, whose root is a MaterialCardView holding a
 * LinearLayout, an ImageButton and ten TextViews. Every inflation path ends in bind, which finds
 * the children in a fixed order. It returns the holder only when every lookup succeeds; otherwise
 * it throws a NullPointerException naming the first missing id. cardRoot is not looked up at all:
 * it is the root view itself, so cardRoot and getRoot return the same object.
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

import com.google.android.material.card.MaterialCardView;
import com.dallanix.app.R;

/**
 * View Binding for {@code item_gali_home_card.xml}.
 */
public final class ItemGaliHomeCardBinding implements ViewBinding {
	private final MaterialCardView rootView;

	/**
	 * Typed as a LinearLayout, so the layout must declare this id on a LinearLayout or a subclass.
	 * If it does not, assigning the lookup result in bind fails with ClassCastException.
	 */
	public final LinearLayout boxToday;

	public final ImageButton btnChart;

	public final TextView btnPlay;

	/**
	 * The same object as rootView, because bind casts the root instead of searching for it.
	 * Changes made through either reference affect one view.
	 */
	public final MaterialCardView cardRoot;

	public final TextView tvBadge;

	public final TextView tvClose;

	public final TextView tvInitials;

	public final TextView tvName;

	public final TextView tvResultTime;

	public final TextView tvSub;

	public final TextView tvToday;

	public final TextView tvTodayLabel;

	public final TextView tvYesterday;

	private ItemGaliHomeCardBinding(
			@NonNull MaterialCardView rootView,
			@NonNull LinearLayout boxToday,
			@NonNull ImageButton btnChart,
			@NonNull TextView btnPlay,
			@NonNull MaterialCardView cardRoot,
			@NonNull TextView tvBadge,
			@NonNull TextView tvClose,
			@NonNull TextView tvInitials,
			@NonNull TextView tvName,
			@NonNull TextView tvResultTime,
			@NonNull TextView tvSub,
			@NonNull TextView tvToday,
			@NonNull TextView tvTodayLabel,
			@NonNull TextView tvYesterday
	) {
		this.rootView = rootView;
		this.boxToday = boxToday;
		this.btnChart = btnChart;
		this.btnPlay = btnPlay;
		this.cardRoot = cardRoot;
		this.tvBadge = tvBadge;
		this.tvClose = tvClose;
		this.tvInitials = tvInitials;
		this.tvName = tvName;
		this.tvResultTime = tvResultTime;
		this.tvSub = tvSub;
		this.tvToday = tvToday;
		this.tvTodayLabel = tvTodayLabel;
		this.tvYesterday = tvYesterday;
	}

	@Override
	@NonNull
	public MaterialCardView getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemGaliHomeCardBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemGaliHomeCardBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent
	) {
		// Inflation uses the parent only for layout params. Attaching happens next by hand so that
		// the card root, not the parent, reaches bind. Passing attachToParent true with a null
		// parent fails at addView.
		View root = inflater.inflate(R.layout.item_gali_home_card, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemGaliHomeCardBinding bind(@NonNull View rootView) {
		// Each lookup keeps its id so a missing view can be named in the exception.
		int id;
		missingId: {
			id = R.id.boxToday;
			LinearLayout boxToday = ViewBindings.findChildViewById(rootView, id);
			if (boxToday == null) {
				break missingId;
			}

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

			// findChildViewById searches only below the root, so a lookup could not return the
			// card itself; the root is cast and reused instead. id is left unchanged here, so a
			// later failure still names the right view.
			MaterialCardView cardRoot = (MaterialCardView) rootView;

			id = R.id.tvBadge;
			TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
			if (tvBadge == null) {
				break missingId;
			}

			id = R.id.tvClose;
			TextView tvClose = ViewBindings.findChildViewById(rootView, id);
			if (tvClose == null) {
				break missingId;
			}

			id = R.id.tvInitials;
			TextView tvInitials = ViewBindings.findChildViewById(rootView, id);
			if (tvInitials == null) {
				break missingId;
			}

			id = R.id.tvName;
			TextView tvName = ViewBindings.findChildViewById(rootView, id);
			if (tvName == null) {
				break missingId;
			}

			id = R.id.tvResultTime;
			TextView tvResultTime = ViewBindings.findChildViewById(rootView, id);
			if (tvResultTime == null) {
				break missingId;
			}

			id = R.id.tvSub;
			TextView tvSub = ViewBindings.findChildViewById(rootView, id);
			if (tvSub == null) {
				break missingId;
			}

			id = R.id.tvToday;
			TextView tvToday = ViewBindings.findChildViewById(rootView, id);
			if (tvToday == null) {
				break missingId;
			}

			id = R.id.tvTodayLabel;
			TextView tvTodayLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvTodayLabel == null) {
				break missingId;
			}

			id = R.id.tvYesterday;
			TextView tvYesterday = ViewBindings.findChildViewById(rootView, id);
			if (tvYesterday == null) {
				break missingId;
			}

			// Fourteen arguments in the constructor's declared order; the first argument and
			// cardRoot are the same view.
			return new ItemGaliHomeCardBinding((MaterialCardView) rootView, boxToday, btnChart,
					btnPlay, cardRoot, tvBadge, tvClose, tvInitials, tvName, tvResultTime, tvSub,
					tvToday, tvTodayLabel, tvYesterday);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
