/*
 * Inflates the chat bubble layout or wraps an already inflated one, and exposes its FrameLayout
 * root and the one TextView it needs. Both inflate overloads end in bind. bind checks that the
 * child exists before it builds the immutable holder, so every holder carries both references.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

/**
 * View Binding for {@code item_chat_bubble.xml}.
 */
public final class ItemChatBubbleBinding implements ViewBinding {
	private final FrameLayout rootView;

	/**
	 * bind finds this by its id below the root view, so it is never null once a holder exists.
	 */
	public final TextView tvBubble;

	private ItemChatBubbleBinding(
			@NonNull FrameLayout rootView,
			@NonNull TextView tvBubble
	) {
		this.rootView = rootView;
		this.tvBubble = tvBubble;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemChatBubbleBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemChatBubbleBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent
	) {
		// Inflating with false still lets the parent supply layout params but does not add the
		// view. Adding happens below only when asked, so attachToParent true needs a non-null
		// parent.
		View root = inflater.inflate(R.layout.item_chat_bubble, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemChatBubbleBinding bind(@NonNull View rootView) {
		// Each lookup keeps its id so a missing view can be named in the exception.
		int id;
		missingId: {
			id = R.id.tvBubble;
			TextView tvBubble = ViewBindings.findChildViewById(rootView, id);
			if (tvBubble == null) {
				break missingId;
			}

			// The cast requires the layout's root to be a FrameLayout; any other root type throws
			// ClassCastException here.
			return new ItemChatBubbleBinding((FrameLayout) rootView, tvBubble);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
