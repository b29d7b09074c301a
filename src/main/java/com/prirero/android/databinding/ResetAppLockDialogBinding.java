/*
 * Binds a confirmation dialog laid out in a ConstraintLayout, holding a message TextView and two
 * Buttons. inflate produces the root and hands it to bind. bind looks up the message, then cancel,
 * then ok, and builds the binding only if all three exist; otherwise it throws, naming the first
 * missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ResetAppLockDialogBinding {
  private final ConstraintLayout rootView;

  /**
   * Taken from the layout id app_lock_message; the field name is the camel case form.
   */
  public final TextView appLockMessage;

  public final Button cancel;

  public final Button ok;

  public final View getRoot() {
    return getRootLayout();
  }

  private ResetAppLockDialogBinding(ConstraintLayout rootView,
      TextView appLockMessage, Button cancel,
      Button ok) {
    this.rootView = rootView;
    this.appLockMessage = appLockMessage;
    this.cancel = cancel;
    this.ok = ok;
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static ResetAppLockDialogBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ResetAppLockDialogBinding inflate(
      LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so bind receives the dialog's own root; attaching, if asked for,
    // happens right after.
    View root = inflater.inflate(2131624350, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order fixes which id is reported. If cancel and ok are both missing, id ends as
   * R.id.cancel and the message names only cancel.
   */
  public static ResetAppLockDialogBinding bind(View rootView) {
    // Tracks the last looked-up id so the exception can name the missing view
    int id;
    missingId: {
      id = R.id.app_lock_message;
      TextView appLockMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.app_lock_message);
      if (appLockMessage != null) {
        id = R.id.cancel;
        Button cancel = (Button) ViewBindings.findChildViewById(rootView, R.id.cancel);
        if (cancel != null) {
          id = R.id.ok;
          Button ok = (Button) ViewBindings.findChildViewById(rootView, R.id.ok);
          if (ok != null) {
            // The cast to ConstraintLayout fails with ClassCastException for any other root type,
            // even after all three children were found.
            return new ResetAppLockDialogBinding((ConstraintLayout) rootView,
                appLockMessage, cancel, ok);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
