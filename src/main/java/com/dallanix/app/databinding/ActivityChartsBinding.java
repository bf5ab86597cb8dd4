/*
 * Gives the charts screen code typed, non-null references to ten views inside
 * R.layout.activity_charts, three of them wrapped in the bindings of included layouts. inflate()
 * builds the view tree and hands its root to bind(). bind() finds each id below that root and
 * either returns a fully populated instance or throws, naming the first id it could not find.
 * Fields are final, so a binding stays tied to the one view tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

public final class ActivityChartsBinding implements ViewBinding {
    /**
     * Same object the caller passed to bind(); the cast there means a layout whose root is not a
     * LinearLayout fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final RecyclerView rvList;

    /**
     * Holds the binding of the layout included under R.id.stateEmpty rather than a View;
     * stateError and stateSkeleton below work the same way.
     */
    @NonNull
    public final ViewStateEmptyBinding stateEmpty;

    @NonNull
    public final ViewStateErrorBinding stateError;

    @NonNull
    public final ViewStateSkeletonBinding stateSkeleton;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tabGali;

    @NonNull
    public final TextView tabMain;

    @NonNull
    public final TextView tabStarline;

    @NonNull
    public final TextView tvEmpty;

    private ActivityChartsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
            @NonNull RecyclerView rvList, @NonNull ViewStateEmptyBinding stateEmpty,
            @NonNull ViewStateErrorBinding stateError, @NonNull ViewStateSkeletonBinding stateSkeleton,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tabGali, @NonNull TextView tabMain,
            @NonNull TextView tabStarline, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.rvList = rvList;
        this.stateEmpty = stateEmpty;
        this.stateError = stateError;
        this.stateSkeleton = stateSkeleton;
        this.swipeRefresh = swipeRefresh;
        this.tabGali = tabGali;
        this.tabMain = tabMain;
        this.tabStarline = tabStarline;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChartsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChartsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflated root itself is returned, while a non-null
        // parent still lends it layout params; attaching happens by hand next, which needs parent
        // to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_charts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChartsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores id before searching, so breaking out leaves id naming the view not
        // found; lookups run in field order and the first miss wins. findChildViewById searches
        // below rootView, not rootView itself, and a found view of the wrong class throws
        // ClassCastException at the assignment.
        missingId: {
            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.stateEmpty;
            View stateEmpty = ViewBindings.findChildViewById(rootView, id);
            if (stateEmpty == null) {
                break missingId;
            }
            // Passes the found include root on to the nested binding, whose own bind() may throw
            // for its children.
            ViewStateEmptyBinding binding_stateEmpty = ViewStateEmptyBinding.bind(stateEmpty);

            id = R.id.stateError;
            View stateError = ViewBindings.findChildViewById(rootView, id);
            if (stateError == null) {
                break missingId;
            }
            ViewStateErrorBinding binding_stateError = ViewStateErrorBinding.bind(stateError);

            id = R.id.stateSkeleton;
            View stateSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (stateSkeleton == null) {
                break missingId;
            }
            ViewStateSkeletonBinding binding_stateSkeleton = ViewStateSkeletonBinding.bind(stateSkeleton);

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tabGali;
            TextView tabGali = ViewBindings.findChildViewById(rootView, id);
            if (tabGali == null) {
                break missingId;
            }

            id = R.id.tabMain;
            TextView tabMain = ViewBindings.findChildViewById(rootView, id);
            if (tabMain == null) {
                break missingId;
            }

            id = R.id.tabStarline;
            TextView tabStarline = ViewBindings.findChildViewById(rootView, id);
            if (tabStarline == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // tabGali, tabMain, tabStarline and tvEmpty share the TextView type, so reordering
            // them here still compiles but wires the wrong views.
            return new ActivityChartsBinding((LinearLayout) rootView, btnBack, rvList, binding_stateEmpty,
                    binding_stateError, binding_stateSkeleton, swipeRefresh, tabGali, tabMain, tabStarline, tvEmpty);
        }
        // Converts the stored id into its resource name, so a missing tabMain is reported by the
        // name of R.id.tabMain rather than by a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
