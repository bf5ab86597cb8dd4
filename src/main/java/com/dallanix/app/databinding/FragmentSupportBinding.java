/*
 * Holds typed references to the views of the fragment_support layout so callers do not repeat view
 * lookups. A caller either inflates the layout through one of the two inflate methods, both of
 * which end in bind, or passes an already inflated root straight to bind. bind resolves all
 * eighteen child views in a fixed order. It throws a NullPointerException naming the first absent
 * ID before any holder is built, and getRoot returns the LinearLayout root the holder was made
 * from.
 */
package com.dallanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanix.app.R;

@SuppressWarnings("all")
public final class FragmentSupportBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the view it receives to LinearLayout, so this field is
   * set only when the root really is one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All view fields are final and non-null. The private constructor is reached only from bind
   * after every lookup has succeeded, so a holder never carries a partial set of views.
   */
  @NonNull
  public final TextView btnAttach;

  @NonNull
  public final TextView btnCall;

  @NonNull
  public final TextView btnCancelPreview;

  @NonNull
  public final TextView btnCancelRecord;

  @NonNull
  public final TextView btnMic;

  @NonNull
  public final TextView btnOpenWhatsApp;

  @NonNull
  public final TextView btnRefreshChat;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final TextView btnStopRecord;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final LinearLayout layoutImagePreview;

  @NonNull
  public final LinearLayout layoutRecordingBar;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final TextView tvAgentStatus;

  @NonNull
  public final TextView tvChatEmpty;

  @NonNull
  public final TextView tvPreviewName;

  @NonNull
  public final TextView tvRecordTime;

  private FragmentSupportBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAttach,
      @NonNull TextView btnCall, @NonNull TextView btnCancelPreview,
      @NonNull TextView btnCancelRecord, @NonNull TextView btnMic,
      @NonNull TextView btnOpenWhatsApp, @NonNull TextView btnRefreshChat,
      @NonNull TextView btnSend, @NonNull TextView btnStopRecord, @NonNull EditText etMessage,
      @NonNull ImageView imgPreview, @NonNull LinearLayout layoutImagePreview,
      @NonNull LinearLayout layoutRecordingBar, @NonNull RecyclerView rvChat,
      @NonNull TextView tvAgentStatus, @NonNull TextView tvChatEmpty,
      @NonNull TextView tvPreviewName, @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.btnAttach = btnAttach;
    this.btnCall = btnCall;
    this.btnCancelPreview = btnCancelPreview;
    this.btnCancelRecord = btnCancelRecord;
    this.btnMic = btnMic;
    this.btnOpenWhatsApp = btnOpenWhatsApp;
    this.btnRefreshChat = btnRefreshChat;
    this.btnSend = btnSend;
    this.btnStopRecord = btnStopRecord;
    this.etMessage = etMessage;
    this.imgPreview = imgPreview;
    this.layoutImagePreview = layoutImagePreview;
    this.layoutRecordingBar = layoutRecordingBar;
    this.rvChat = rvChat;
    this.tvAgentStatus = tvAgentStatus;
    this.tvChatEmpty = tvChatEmpty;
    this.tvPreviewName = tvPreviewName;
    this.tvRecordTime = tvRecordTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the root gets no LayoutParams from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. Passing parent still lets the
    // inflater build LayoutParams that suit it, and the returned view is the layout root rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    // attachToParent true requires a non-null parent, because with a null parent the addView call
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. On a break it still names the missing view, and the
    // code after the labeled block turns it into the error message.
    int id;
    // Each lookup breaks out of this block on the first null, so later IDs are not checked. For
    // example, if btnAttach and btnCall are present but btnCancelPreview is absent, id is
    // R.id.btnCancelPreview at the break and the exception names that entry.
    missingId: {
      id = R.id.btnAttach;
      // findChildViewById searches the children of rootView, so a view whose ID sits on the root
      // itself is not matched here.
      TextView btnAttach = ViewBindings.findChildViewById(rootView, id);
      if (btnAttach == null) {
        break missingId;
      }

      id = R.id.btnCall;
      TextView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnCancelPreview;
      TextView btnCancelPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPreview == null) {
        break missingId;
      }

      id = R.id.btnCancelRecord;
      TextView btnCancelRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRecord == null) {
        break missingId;
      }

      id = R.id.btnMic;
      TextView btnMic = ViewBindings.findChildViewById(rootView, id);
      if (btnMic == null) {
        break missingId;
      }

      id = R.id.btnOpenWhatsApp;
      TextView btnOpenWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenWhatsApp == null) {
        break missingId;
      }

      id = R.id.btnRefreshChat;
      TextView btnRefreshChat = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshChat == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnStopRecord;
      TextView btnStopRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnStopRecord == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.layoutImagePreview;
      LinearLayout layoutImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutImagePreview == null) {
        break missingId;
      }

      id = R.id.layoutRecordingBar;
      LinearLayout layoutRecordingBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordingBar == null) {
        break missingId;
      }

      id = R.id.rvChat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.tvAgentStatus;
      TextView tvAgentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentStatus == null) {
        break missingId;
      }

      id = R.id.tvChatEmpty;
      TextView tvChatEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvChatEmpty == null) {
        break missingId;
      }

      id = R.id.tvPreviewName;
      TextView tvPreviewName = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewName == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, and it is
      // reached only after all eighteen lookups have passed.
      return new FragmentSupportBinding((LinearLayout) rootView, btnAttach, btnCall,
          btnCancelPreview, btnCancelRecord, btnMic, btnOpenWhatsApp, btnRefreshChat, btnSend,
          btnStopRecord, etMessage, imgPreview, layoutImagePreview, layoutRecordingBar, rvChat,
          tvAgentStatus, tvChatEmpty, tvPreviewName, tvRecordTime);
    }
    // getResourceName yields the package:type/entry form, such as
    // com.dallanix.app:id/btnCancelPreview, so the message points at the layout entry rather than
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
