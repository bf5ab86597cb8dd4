/*
 * Holds typed references to the twenty-three views of the activity_gali_play layout: three tabs
 * with matching panes, three lists, four text inputs, and a set of labels and controls. Both
 * inflate overloads create the tree and pass it to bind, which can also be used alone on a tree
 * that already exists. bind searches for each id in declaration order and throws on the first one
 * not found, naming it. A returned binding therefore always has every field set, and all fields
 * refer into the tree that getRoot returns. This class keeps no other state; showing or hiding
 * panes and filling the lists is left to the caller.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

public final class ActivityGaliPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Typed as TextView, not a button, so callers can use only TextView and View methods on it, such
   * as setOnClickListener.
   */
  @NonNull
  public final TextView btnPlace;

  @NonNull
  public final EditText etCopyAmount;

  @NonNull
  public final EditText etCopyDigits;

  @NonNull
  public final EditText etCrossAmount;

  @NonNull
  public final EditText etCrossDigits;

  /**
   * paneCopy, paneCrossing and paneJodi are held side by side, as are the three tab labels below.
   * This class does not switch between them; which pane is visible is up to the code that uses
   * these fields.
   */
  @NonNull
  public final LinearLayout paneCopy;

  @NonNull
  public final LinearLayout paneCrossing;

  @NonNull
  public final LinearLayout paneJodi;

  /**
   * rvAndar, rvBahar and rvJodi arrive with no adapter or layout manager set by this class; the
   * caller must supply both before any rows appear.
   */
  @NonNull
  public final RecyclerView rvAndar;

  @NonNull
  public final RecyclerView rvBahar;

  @NonNull
  public final RecyclerView rvJodi;

  @NonNull
  public final TextView tabCopy;

  @NonNull
  public final TextView tabCrossing;

  @NonNull
  public final TextView tabJodi;

  @NonNull
  public final TextView tvBal;

  @NonNull
  public final TextView tvCloses;

  @NonNull
  public final TextView tvOpenBadge;

  @NonNull
  public final TextView tvOpenState;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvSumCount;

  @NonNull
  public final TextView tvSumTotal;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after all twenty-three lookups have succeeded. That is why each
   * argument is non-null and each public field can be used without a null check.
   */
  private ActivityGaliPlayBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull TextView btnPlace, @NonNull EditText etCopyAmount, @NonNull EditText etCopyDigits,
      @NonNull EditText etCrossAmount, @NonNull EditText etCrossDigits,
      @NonNull LinearLayout paneCopy, @NonNull LinearLayout paneCrossing,
      @NonNull LinearLayout paneJodi, @NonNull RecyclerView rvAndar, @NonNull RecyclerView rvBahar,
      @NonNull RecyclerView rvJodi, @NonNull TextView tabCopy, @NonNull TextView tabCrossing,
      @NonNull TextView tabJodi, @NonNull TextView tvBal, @NonNull TextView tvCloses,
      @NonNull TextView tvOpenBadge, @NonNull TextView tvOpenState, @NonNull TextView tvSubtitle,
      @NonNull TextView tvSumCount, @NonNull TextView tvSumTotal, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPlace = btnPlace;
    this.etCopyAmount = etCopyAmount;
    this.etCopyDigits = etCopyDigits;
    this.etCrossAmount = etCrossAmount;
    this.etCrossDigits = etCrossDigits;
    this.paneCopy = paneCopy;
    this.paneCrossing = paneCrossing;
    this.paneJodi = paneJodi;
    this.rvAndar = rvAndar;
    this.rvBahar = rvBahar;
    this.rvJodi = rvJodi;
    this.tabCopy = tabCopy;
    this.tabCrossing = tabCrossing;
    this.tabJodi = tabJodi;
    this.tvBal = tvBal;
    this.tvCloses = tvCloses;
    this.tvOpenBadge = tvOpenBadge;
    this.tvOpenState = tvOpenState;
    this.tvSubtitle = tvSubtitle;
    this.tvSumCount = tvSumCount;
    this.tvSumTotal = tvSumTotal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root LinearLayout gets no layout params from a container. This form
   * fits a screen passed to setContentView.
   */
  @NonNull
  public static ActivityGaliPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGaliPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout root rather
    // than parent. The root still picks up parent's layout params when a parent is supplied.
    View root = inflater.inflate(R.layout.activity_gali_play, parent, false);
    // The root is added to parent only on request. Passing attachToParent as true with a null
    // parent makes addView run on null and throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a root that is a LinearLayout and that contains every listed id. A different root
   * type fails at the cast when the instance is built, and a missing id fails with the error after
   * the block.
   */
  @NonNull
  public static ActivityGaliPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each failed lookup leaves the block at once, so at most one missing view is reported per
    // call. For example, with rvBahar and tvTitle both absent, the eleventh lookup breaks out and
    // the error names rvBahar.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The view found under this id is used as a TextView, so a Button or AppCompatButton in the
      // layout also matches, because both extend TextView.
      id = R.id.btnPlace;
      TextView btnPlace = ViewBindings.findChildViewById(rootView, id);
      if (btnPlace == null) {
        break missingId;
      }

      id = R.id.etCopyAmount;
      EditText etCopyAmount = ViewBindings.findChildViewById(rootView, id);
      if (etCopyAmount == null) {
        break missingId;
      }

      id = R.id.etCopyDigits;
      EditText etCopyDigits = ViewBindings.findChildViewById(rootView, id);
      if (etCopyDigits == null) {
        break missingId;
      }

      id = R.id.etCrossAmount;
      EditText etCrossAmount = ViewBindings.findChildViewById(rootView, id);
      if (etCrossAmount == null) {
        break missingId;
      }

      id = R.id.etCrossDigits;
      EditText etCrossDigits = ViewBindings.findChildViewById(rootView, id);
      if (etCrossDigits == null) {
        break missingId;
      }

      id = R.id.paneCopy;
      LinearLayout paneCopy = ViewBindings.findChildViewById(rootView, id);
      if (paneCopy == null) {
        break missingId;
      }

      id = R.id.paneCrossing;
      LinearLayout paneCrossing = ViewBindings.findChildViewById(rootView, id);
      if (paneCrossing == null) {
        break missingId;
      }

      id = R.id.paneJodi;
      LinearLayout paneJodi = ViewBindings.findChildViewById(rootView, id);
      if (paneJodi == null) {
        break missingId;
      }

      id = R.id.rvAndar;
      RecyclerView rvAndar = ViewBindings.findChildViewById(rootView, id);
      if (rvAndar == null) {
        break missingId;
      }

      id = R.id.rvBahar;
      RecyclerView rvBahar = ViewBindings.findChildViewById(rootView, id);
      if (rvBahar == null) {
        break missingId;
      }

      id = R.id.rvJodi;
      RecyclerView rvJodi = ViewBindings.findChildViewById(rootView, id);
      if (rvJodi == null) {
        break missingId;
      }

      id = R.id.tabCopy;
      TextView tabCopy = ViewBindings.findChildViewById(rootView, id);
      if (tabCopy == null) {
        break missingId;
      }

      id = R.id.tabCrossing;
      TextView tabCrossing = ViewBindings.findChildViewById(rootView, id);
      if (tabCrossing == null) {
        break missingId;
      }

      id = R.id.tabJodi;
      TextView tabJodi = ViewBindings.findChildViewById(rootView, id);
      if (tabJodi == null) {
        break missingId;
      }

      id = R.id.tvBal;
      TextView tvBal = ViewBindings.findChildViewById(rootView, id);
      if (tvBal == null) {
        break missingId;
      }

      id = R.id.tvCloses;
      TextView tvCloses = ViewBindings.findChildViewById(rootView, id);
      if (tvCloses == null) {
        break missingId;
      }

      id = R.id.tvOpenBadge;
      TextView tvOpenBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBadge == null) {
        break missingId;
      }

      id = R.id.tvOpenState;
      TextView tvOpenState = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenState == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSumCount;
      TextView tvSumCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSumCount == null) {
        break missingId;
      }

      id = R.id.tvSumTotal;
      TextView tvSumTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSumTotal == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so all twenty-three locals are
      // passed through as they are.
      return new ActivityGaliPlayBinding((LinearLayout) rootView, btnBack, btnPlace, etCopyAmount,
          etCopyDigits, etCrossAmount, etCrossDigits, paneCopy, paneCrossing, paneJodi, rvAndar,
          rvBahar, rvJodi, tabCopy, tabCrossing, tabJodi, tvBal, tvCloses, tvOpenBadge, tvOpenState,
          tvSubtitle, tvSumCount, tvSumTotal, tvTitle);
    }
    // id keeps the value assigned just before the failed lookup, so getResourceName reports the
    // earliest missing view, in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
