/*
 * Binds nine views under the activity_edit_profile root, an ImageButton and eight TextViews, into
 * final fields so the profile screen code can reach them without repeated lookups. inflate()
 * produces the tree, and bind() resolves the ids in declaration order, returning an instance only
 * when all are present.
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

public final class ActivityEditProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    /**
     * btnContact and btnDone are typed as TextView, so any TextView subclass in the layout, a
     * Button included, passes the cast in bind().
     */
    @NonNull
    public final TextView btnContact;

    @NonNull
    public final TextView btnDone;

    @NonNull
    public final TextView tvAvatar;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvMemberSince;

    @NonNull
    public final TextView tvMobile;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNameHeader;

    /**
     * Private constructor; because its eight consecutive parameters are all TextViews, bind() must
     * pass them in exactly this order, since a swap would compile unnoticed.
     */
    private ActivityEditProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
            @NonNull TextView btnContact, @NonNull TextView btnDone, @NonNull TextView tvAvatar,
            @NonNull TextView tvEmail, @NonNull TextView tvMemberSince, @NonNull TextView tvMobile,
            @NonNull TextView tvName, @NonNull TextView tvNameHeader) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnContact = btnContact;
        this.btnDone = btnDone;
        this.tvAvatar = tvAvatar;
        this.tvEmail = tvEmail;
        this.tvMemberSince = tvMemberSince;
        this.tvMobile = tvMobile;
        this.tvName = tvName;
        this.tvNameHeader = tvNameHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout's own root is returned; a non-null parent only
        // contributes layout params, and attachToParent true requires that parent to be non-null
        // for the addView below.
        View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditProfileBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every lookup first records its id, so after a break the id variable names the first
        // absent view; findChildViewById looks only below rootView, so an id carried by the root
        // itself would not count.
        missingId: {
            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnContact;
            TextView btnContact = ViewBindings.findChildViewById(rootView, id);
            if (btnContact == null) {
                break missingId;
            }

            id = R.id.btnDone;
            TextView btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.tvAvatar;
            TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
            if (tvAvatar == null) {
                break missingId;
            }

            id = R.id.tvEmail;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tvMemberSince;
            TextView tvMemberSince = ViewBindings.findChildViewById(rootView, id);
            if (tvMemberSince == null) {
                break missingId;
            }

            id = R.id.tvMobile;
            TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
            if (tvMobile == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvNameHeader;
            TextView tvNameHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvNameHeader == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a LinearLayout; binding a tree with another
            // root type fails here with ClassCastException.
            return new ActivityEditProfileBinding((LinearLayout) rootView, btnBack, btnContact, btnDone,
                    tvAvatar, tvEmail, tvMemberSince, tvMobile, tvName, tvNameHeader);
        }
        // Only reachable by break; the message carries the resource name for the id left in id,
        // for example the name of R.id.tvEmail when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
