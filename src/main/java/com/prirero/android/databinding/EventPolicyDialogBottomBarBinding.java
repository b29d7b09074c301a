/*
 * Holds typed references to the views of the event_policy_dialog_bottom_bar layout: a
 * ConstraintLayout that is both the root and the button panel, plus cancel and ok buttons. inflate
 * creates the tree and passes it to bind. bind casts the root first, then looks up both buttons
 * and throws a NullPointerException naming the first missing one.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class EventPolicyDialogBottomBarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView; bind fills both from a single cast.
   */
  @NonNull
  public final ConstraintLayout buttonPanel;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  private EventPolicyDialogBottomBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonPanel, @NonNull Button cancelButton,
      @NonNull Button okButton) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventPolicyDialogBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventPolicyDialogBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind receives the ConstraintLayout itself and not
    // the parent.
    View root = inflater.inflate(R.layout.event_policy_dialog_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventPolicyDialogBottomBarBinding bind(@NonNull View rootView) {
    // Runs before any lookup, so a root that is not a ConstraintLayout fails with a
    // ClassCastException before the buttons are searched for.
    ConstraintLayout buttonPanel = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // Storing the id first means a missing cancel button is reported even if ok_button is also
      // absent, because the search stops at the first gap.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancel_button);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, R.id.ok_button);
      if (okButton == null) {
        break missingId;
      }

      return new EventPolicyDialogBottomBarBinding((ConstraintLayout) rootView, buttonPanel,
          cancelButton, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
