/*
 * Wraps the error-state layout and exposes its title, body, icon and action views as typed fields.
 * Both inflate overloads inflate the layout unattached, add it to the parent only when asked, then
 * pass the root to bind. bind looks up each child by id and builds the binding, failing with a
 * NullPointerException naming the first missing view. The root itself serves as stateErrorRoot.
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
 * View binding for the error state layout.
 *
 * <p>Holds the icon, title, body text and action button views.</p>
 */
public final class ViewStateErrorBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind passes the same root object here and as stateErrorRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnStateAction;

    @NonNull
    public final LinearLayout stateErrorRoot;

    @NonNull
    public final TextView tvStateBody;

    @NonNull
    public final TextView tvStateIcon;

    @NonNull
    public final TextView tvStateTitle;

    private ViewStateErrorBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnStateAction,
            @NonNull LinearLayout stateErrorRoot,
            @NonNull TextView tvStateBody,
            @NonNull TextView tvStateIcon,
            @NonNull TextView tvStateTitle) {
        this.rootView = rootView;
        this.btnStateAction = btnStateAction;
        this.stateErrorRoot = stateErrorRoot;
        this.tvStateBody = tvStateBody;
        this.tvStateIcon = tvStateIcon;
        this.tvStateTitle = tvStateTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStateErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the inflated root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStateErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false even when attaching is requested, so parent only
        // supplies layout params; the actual attach is the addView call below.
        View root = inflater.inflate(R.layout.view_state_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewStateErrorBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the throw below. Because id is set before
        // each lookup, it holds the id that failed, so the message names the first missing view in
        // the order btnStateAction, tvStateBody, tvStateIcon, tvStateTitle.
        missingId: {
            id = R.id.btnStateAction;
            TextView btnStateAction = ViewBindings.findChildViewById(rootView, id);
            if (btnStateAction == null) {
                break missingId;
            }

            // No lookup is needed because the root is this view; the cast throws
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout stateErrorRoot = (LinearLayout) rootView;

            id = R.id.tvStateBody;
            TextView tvStateBody = ViewBindings.findChildViewById(rootView, id);
            if (tvStateBody == null) {
                break missingId;
            }

            id = R.id.tvStateIcon;
            TextView tvStateIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvStateIcon == null) {
                break missingId;
            }

            id = R.id.tvStateTitle;
            TextView tvStateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStateTitle == null) {
                break missingId;
            }

            return new ViewStateErrorBinding((LinearLayout) rootView, btnStateAction, stateErrorRoot,
                    tvStateBody, tvStateIcon, tvStateTitle);
        }
        // Turns the numeric id into its resource name, of the form package:id/name, for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
