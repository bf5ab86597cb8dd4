/*
 * Maps the activity_feedback layout onto typed fields: a back ImageButton, a submit TextView, the
 * feedback EditText, five star TextViews and the starsRow LinearLayout. bind() resolves the nine
 * ids below the root in declaration order and returns an instance only when every one is found;
 * inflate() inflates the layout first and then defers to bind().
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final EditText etFeedback;

    /**
     * star1 to star5 are separate fields rather than an array, so code that treats them as one
     * rating row has to gather them itself.
     */
    @NonNull
    public final TextView star1;

    @NonNull
    public final TextView star2;

    @NonNull
    public final TextView star3;

    @NonNull
    public final TextView star4;

    @NonNull
    public final TextView star5;

    @NonNull
    public final LinearLayout starsRow;

    /**
     * Private, so instances come only from bind(); the five star parameters share the TextView
     * type with btnSubmit, so the argument order in bind() must match this list.
     */
    private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
            @NonNull TextView btnSubmit, @NonNull EditText etFeedback, @NonNull TextView star1,
            @NonNull TextView star2, @NonNull TextView star3, @NonNull TextView star4,
            @NonNull TextView star5, @NonNull LinearLayout starsRow) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSubmit = btnSubmit;
        this.etFeedback = etFeedback;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.starsRow = starsRow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the layout root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here; the manual addView that follows
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each search and left alone on failure, so the code after the block
        // knows which view was absent; with star3 and star4 both missing, only star3 is reported.
        missingId: {
            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.etFeedback;
            EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
            if (etFeedback == null) {
                break missingId;
            }

            id = R.id.star1;
            TextView star1 = ViewBindings.findChildViewById(rootView, id);
            if (star1 == null) {
                break missingId;
            }

            id = R.id.star2;
            TextView star2 = ViewBindings.findChildViewById(rootView, id);
            if (star2 == null) {
                break missingId;
            }

            id = R.id.star3;
            TextView star3 = ViewBindings.findChildViewById(rootView, id);
            if (star3 == null) {
                break missingId;
            }

            id = R.id.star4;
            TextView star4 = ViewBindings.findChildViewById(rootView, id);
            if (star4 == null) {
                break missingId;
            }

            id = R.id.star5;
            TextView star5 = ViewBindings.findChildViewById(rootView, id);
            if (star5 == null) {
                break missingId;
            }

            id = R.id.starsRow;
            LinearLayout starsRow = ViewBindings.findChildViewById(rootView, id);
            if (starsRow == null) {
                break missingId;
            }

            // All nine locals are non-null here, and rootView is cast to LinearLayout, which
            // throws ClassCastException for a root of another type.
            return new ActivityFeedbackBinding((LinearLayout) rootView, btnBack, btnSubmit, etFeedback,
                    star1, star2, star3, star4, star5, starsRow);
        }
        // Turns the failed id into its resource name so the message names the layout view, not an
        // integer; NullPointerException is the type thrown for any missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
