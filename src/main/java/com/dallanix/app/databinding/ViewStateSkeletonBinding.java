/*
 * Wraps the skeleton loading layout, whose only bound view is its root LinearLayout. The inflate
 * overloads inflate the layout unattached, optionally add it to the parent, then call bind. bind
 * looks up no children; it only checks that the root is non-null and casts it.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dallanix.app.R;

/**
 * View binding for the skeleton loading state layout.
 */
public final class ViewStateSkeletonBinding implements ViewBinding {

    /**
     * Holds the same object as stateSkeletonRoot, since bind passes the root for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout stateSkeletonRoot;

    private ViewStateSkeletonBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout stateSkeletonRoot) {
        this.rootView = rootView;
        this.stateSkeletonRoot = stateSkeletonRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStateSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStateSkeletonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps parent to supplying layout params; attaching happens separately
        // through addView.
        View root = inflater.inflate(R.layout.view_state_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewStateSkeletonBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast and yield a binding holding null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root view is not a LinearLayout.
        LinearLayout stateSkeletonRoot = (LinearLayout) rootView;
        return new ViewStateSkeletonBinding((LinearLayout) rootView, stateSkeletonRoot);
    }
}
