/*
 * Collects views below the activity_deposit root into final fields of their exact widget types:
 * AppCompatButtons, EditTexts, LinearLayout panels, RecyclerViews, TextViews, one ImageView, one
 * ImageButton and the binding of one included layout. The one-argument inflate() delegates to the
 * three-argument form, which inflates the layout and passes its root to bind(). bind() can also be
 * called directly on a tree inflated elsewhere. It finds each id below the root in a fixed order,
 * wraps the include in its own binding, and calls the private constructor only after every lookup
 * succeeds.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

/**
 * Typed view references for activity_deposit, with all 25 children required; a single missing id
 * makes bind() throw, so the layout and this list must change together.
 */
public final class ActivityDepositBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot(); it is the same View object passed to
     * bind(), cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    /**
     * Declared as AppCompatButton, so at bind time the view under this id must be an
     * AppCompatButton or a subclass; the same holds for the other seven AppCompatButton fields.
     */
    @NonNull
    public final AppCompatButton btnModeBank;

    @NonNull
    public final AppCompatButton btnModeQr;

    @NonNull
    public final AppCompatButton btnModeUpi;

    @NonNull
    public final AppCompatButton btnPay;

    @NonNull
    public final AppCompatButton btnPayBank;

    @NonNull
    public final AppCompatButton btnPayQr;

    @NonNull
    public final AppCompatButton btnPayUpi;

    @NonNull
    public final AppCompatButton btnSubmitUtr;

    @NonNull
    public final EditText etAmount;

    @NonNull
    public final EditText etUtr;

    @NonNull
    public final ImageView ivQr;

    @NonNull
    public final LinearLayout panelBank;

    @NonNull
    public final LinearLayout panelBonus;

    @NonNull
    public final LinearLayout panelModePicker;

    @NonNull
    public final LinearLayout panelQr;

    @NonNull
    public final LinearLayout panelUtr;

    @NonNull
    public final RecyclerView rvBonusSlabs;

    @NonNull
    public final RecyclerView rvQuick;

    /**
     * A nested binding for the layout included under R.id.socialProof, not a View; that layout's
     * child views are reached through this object.
     */
    @NonNull
    public final LayoutSocialProofBinding socialProof;

    @NonNull
    public final TextView tvBankDetails;

    @NonNull
    public final TextView tvNote;

    @NonNull
    public final TextView tvOrderId;

    @NonNull
    public final TextView tvQrHint;

    @NonNull
    public final TextView tvUpi;

    /**
     * Private, so bind() is the only producer; the order of this long parameter list is what the
     * call in bind() must follow.
     */
    private ActivityDepositBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
            @NonNull AppCompatButton btnModeBank, @NonNull AppCompatButton btnModeQr,
            @NonNull AppCompatButton btnModeUpi, @NonNull AppCompatButton btnPay,
            @NonNull AppCompatButton btnPayBank, @NonNull AppCompatButton btnPayQr,
            @NonNull AppCompatButton btnPayUpi, @NonNull AppCompatButton btnSubmitUtr,
            @NonNull EditText etAmount, @NonNull EditText etUtr, @NonNull ImageView ivQr,
            @NonNull LinearLayout panelBank, @NonNull LinearLayout panelBonus,
            @NonNull LinearLayout panelModePicker, @NonNull LinearLayout panelQr,
            @NonNull LinearLayout panelUtr, @NonNull RecyclerView rvBonusSlabs,
            @NonNull RecyclerView rvQuick, @NonNull LayoutSocialProofBinding socialProof,
            @NonNull TextView tvBankDetails, @NonNull TextView tvNote, @NonNull TextView tvOrderId,
            @NonNull TextView tvQrHint, @NonNull TextView tvUpi) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnModeBank = btnModeBank;
        this.btnModeQr = btnModeQr;
        this.btnModeUpi = btnModeUpi;
        this.btnPay = btnPay;
        this.btnPayBank = btnPayBank;
        this.btnPayQr = btnPayQr;
        this.btnPayUpi = btnPayUpi;
        this.btnSubmitUtr = btnSubmitUtr;
        this.etAmount = etAmount;
        this.etUtr = etUtr;
        this.ivQr = ivQr;
        this.panelBank = panelBank;
        this.panelBonus = panelBonus;
        this.panelModePicker = panelModePicker;
        this.panelQr = panelQr;
        this.panelUtr = panelUtr;
        this.rvBonusSlabs = rvBonusSlabs;
        this.rvQuick = rvQuick;
        this.socialProof = socialProof;
        this.tvBankDetails = tvBankDetails;
        this.tvNote = tvNote;
        this.tvOrderId = tvOrderId;
        this.tvQrHint = tvQrHint;
        this.tvUpi = tvUpi;
    }

    /**
     * Narrows the View promised by ViewBinding to LinearLayout, so a caller gets the root with no
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflater generates no layout params for the root and the
        // root's parent-dependent layout attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when a parent is given: the parent only supplies layout params
        // here, and the root is added by hand below, so the value handed to bind() is this
        // layout's root, never the parent; attaching with a null parent would reach addView on
        // null.
        View root = inflater.inflate(R.layout.activity_deposit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDepositBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is rewritten before every lookup, which lets the code after this block name the
        // missing view; lookups run top to bottom and stop at the first null, so with both
        // etAmount and tvUpi absent only etAmount is reported.
        missingId: {
            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnModeBank;
            // The generic return of findChildViewById is cast to AppCompatButton by this
            // assignment, so a view of another class under this id throws ClassCastException
            // rather than reaching the null check.
            AppCompatButton btnModeBank = ViewBindings.findChildViewById(rootView, id);
            if (btnModeBank == null) {
                break missingId;
            }

            id = R.id.btnModeQr;
            AppCompatButton btnModeQr = ViewBindings.findChildViewById(rootView, id);
            if (btnModeQr == null) {
                break missingId;
            }

            id = R.id.btnModeUpi;
            AppCompatButton btnModeUpi = ViewBindings.findChildViewById(rootView, id);
            if (btnModeUpi == null) {
                break missingId;
            }

            id = R.id.btnPay;
            AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.btnPayBank;
            AppCompatButton btnPayBank = ViewBindings.findChildViewById(rootView, id);
            if (btnPayBank == null) {
                break missingId;
            }

            id = R.id.btnPayQr;
            AppCompatButton btnPayQr = ViewBindings.findChildViewById(rootView, id);
            if (btnPayQr == null) {
                break missingId;
            }

            id = R.id.btnPayUpi;
            AppCompatButton btnPayUpi = ViewBindings.findChildViewById(rootView, id);
            if (btnPayUpi == null) {
                break missingId;
            }

            id = R.id.btnSubmitUtr;
            AppCompatButton btnSubmitUtr = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmitUtr == null) {
                break missingId;
            }

            id = R.id.etAmount;
            EditText etAmount = ViewBindings.findChildViewById(rootView, id);
            if (etAmount == null) {
                break missingId;
            }

            id = R.id.etUtr;
            EditText etUtr = ViewBindings.findChildViewById(rootView, id);
            if (etUtr == null) {
                break missingId;
            }

            id = R.id.ivQr;
            ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
            if (ivQr == null) {
                break missingId;
            }

            id = R.id.panelBank;
            LinearLayout panelBank = ViewBindings.findChildViewById(rootView, id);
            if (panelBank == null) {
                break missingId;
            }

            id = R.id.panelBonus;
            LinearLayout panelBonus = ViewBindings.findChildViewById(rootView, id);
            if (panelBonus == null) {
                break missingId;
            }

            id = R.id.panelModePicker;
            LinearLayout panelModePicker = ViewBindings.findChildViewById(rootView, id);
            if (panelModePicker == null) {
                break missingId;
            }

            id = R.id.panelQr;
            LinearLayout panelQr = ViewBindings.findChildViewById(rootView, id);
            if (panelQr == null) {
                break missingId;
            }

            id = R.id.panelUtr;
            LinearLayout panelUtr = ViewBindings.findChildViewById(rootView, id);
            if (panelUtr == null) {
                break missingId;
            }

            id = R.id.rvBonusSlabs;
            RecyclerView rvBonusSlabs = ViewBindings.findChildViewById(rootView, id);
            if (rvBonusSlabs == null) {
                break missingId;
            }

            id = R.id.rvQuick;
            RecyclerView rvQuick = ViewBindings.findChildViewById(rootView, id);
            if (rvQuick == null) {
                break missingId;
            }

            id = R.id.socialProof;
            // Looked up as a plain View because the include is handed to
            // LayoutSocialProofBinding.bind below rather than stored directly.
            View socialProof = ViewBindings.findChildViewById(rootView, id);
            if (socialProof == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so an error inside the included layout surfaces
            // ahead of any missing TextView that follows.
            LayoutSocialProofBinding binding_socialProof = LayoutSocialProofBinding.bind(socialProof);

            id = R.id.tvBankDetails;
            TextView tvBankDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvBankDetails == null) {
                break missingId;
            }

            id = R.id.tvNote;
            TextView tvNote = ViewBindings.findChildViewById(rootView, id);
            if (tvNote == null) {
                break missingId;
            }

            id = R.id.tvOrderId;
            TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderId == null) {
                break missingId;
            }

            id = R.id.tvQrHint;
            TextView tvQrHint = ViewBindings.findChildViewById(rootView, id);
            if (tvQrHint == null) {
                break missingId;
            }

            id = R.id.tvUpi;
            TextView tvUpi = ViewBindings.findChildViewById(rootView, id);
            if (tvUpi == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly; runs of same-typed
            // values, such as the AppCompatButtons or the five LinearLayout panels, would still
            // compile if swapped and silently bind the wrong views.
            return new ActivityDepositBinding((LinearLayout) rootView, btnBack, btnModeBank, btnModeQr,
                    btnModeUpi, btnPay, btnPayBank, btnPayQr, btnPayUpi, btnSubmitUtr, etAmount, etUtr,
                    ivQr, panelBank, panelBonus, panelModePicker, panelQr, panelUtr, rvBonusSlabs, rvQuick,
                    binding_socialProof, tvBankDetails, tvNote, tvOrderId, tvQrHint, tvUpi);
        }
        // Reached only through a break, with id holding the failed lookup; getResourceName gives
        // that id's full name, which the message appends, so a missing etUtr yields a message
        // ending in the resource name of R.id.etUtr.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
