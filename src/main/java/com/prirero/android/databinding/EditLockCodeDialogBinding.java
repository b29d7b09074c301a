/*
 * Holds typed references to the views of the edit_lock_code_dialog layout, rooted in a ScrollView:
 * a subtitle plus old, new and confirmation password fields, each as a TextInputEditText with its
 * TextInputLayout. Unlike the app lock dialog binding, it holds no buttons, so any actions for
 * this dialog have to come from the code that shows it. inflate creates the tree and passes it to
 * bind. bind resolves the seven children in order and returns an instance only if all of them
 * exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.holcim19.R;

import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;

public final class EditLockCodeDialogBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Found under the id event_lock_subtitle, so renaming that id in the layout makes every bind
   * call fail.
   */
  @NonNull
  public final TextView eventLockSubtitle;

  @NonNull
  public final TextInputEditText newPasswordConfirmTextInputEditText;

  @NonNull
  public final TextInputLayout newPasswordConfirmTextInputLayout;

  @NonNull
  public final TextInputEditText newPasswordTextInputEditText;

  @NonNull
  public final TextInputLayout newPasswordTextInputLayout;

  @NonNull
  public final TextInputEditText oldPasswordTextInputEditText;

  @NonNull
  public final TextInputLayout oldPasswordTextInputLayout;

  /**
   * Reached only from bind, after every lookup returned a view, so the non-null annotations on the
   * fields hold for every instance.
   */
  private EditLockCodeDialogBinding(@NonNull ScrollView rootView,
      @NonNull TextView eventLockSubtitle,
      @NonNull TextInputEditText newPasswordConfirmTextInputEditText,
      @NonNull TextInputLayout newPasswordConfirmTextInputLayout,
      @NonNull TextInputEditText newPasswordTextInputEditText,
      @NonNull TextInputLayout newPasswordTextInputLayout,
      @NonNull TextInputEditText oldPasswordTextInputEditText,
      @NonNull TextInputLayout oldPasswordTextInputLayout) {
    this.rootView = rootView;
    this.eventLockSubtitle = eventLockSubtitle;
    this.newPasswordConfirmTextInputEditText = newPasswordConfirmTextInputEditText;
    this.newPasswordConfirmTextInputLayout = newPasswordConfirmTextInputLayout;
    this.newPasswordTextInputEditText = newPasswordTextInputEditText;
    this.newPasswordTextInputLayout = newPasswordTextInputLayout;
    this.oldPasswordTextInputEditText = oldPasswordTextInputEditText;
    this.oldPasswordTextInputLayout = oldPasswordTextInputLayout;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLockCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLockCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below so that bind always gets the ScrollView root; a given
    // parent only shapes the root's layout parameters at this step.
    View root = inflater.inflate(R.layout.edit_lock_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditLockCodeDialogBinding bind(@NonNull View rootView) {
    int id;
    // The label lets a failed lookup skip the constructor call. Because id is set before each
    // search, the error names the first gap; for example, with the subtitle and both new-password
    // views present but oldPasswordTextInputEditText missing, the message names that field.
    missingId: {
      id = R.id.event_lock_subtitle;
      TextView eventLockSubtitle = ViewBindings.findChildViewById(rootView, R.id.event_lock_subtitle);
      if (eventLockSubtitle == null) {
        break missingId;
      }

      id = R.id.newPasswordConfirmTextInputEditText;
      TextInputEditText newPasswordConfirmTextInputEditText = ViewBindings.findChildViewById(rootView, R.id.newPasswordConfirmTextInputEditText);
      if (newPasswordConfirmTextInputEditText == null) {
        break missingId;
      }

      id = R.id.newPasswordConfirmTextInputLayout;
      TextInputLayout newPasswordConfirmTextInputLayout = ViewBindings.findChildViewById(rootView, R.id.newPasswordConfirmTextInputLayout);
      if (newPasswordConfirmTextInputLayout == null) {
        break missingId;
      }

      id = R.id.newPasswordTextInputEditText;
      TextInputEditText newPasswordTextInputEditText = ViewBindings.findChildViewById(rootView, R.id.newPasswordTextInputEditText);
      if (newPasswordTextInputEditText == null) {
        break missingId;
      }

      id = R.id.newPasswordTextInputLayout;
      TextInputLayout newPasswordTextInputLayout = ViewBindings.findChildViewById(rootView, R.id.newPasswordTextInputLayout);
      if (newPasswordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.oldPasswordTextInputEditText;
      TextInputEditText oldPasswordTextInputEditText = ViewBindings.findChildViewById(rootView, R.id.oldPasswordTextInputEditText);
      if (oldPasswordTextInputEditText == null) {
        break missingId;
      }

      id = R.id.oldPasswordTextInputLayout;
      TextInputLayout oldPasswordTextInputLayout = ViewBindings.findChildViewById(rootView, R.id.oldPasswordTextInputLayout);
      if (oldPasswordTextInputLayout == null) {
        break missingId;
      }

      // The root must be a ScrollView or this cast throws a ClassCastException; it runs only when
      // no view was missing.
      return new EditLockCodeDialogBinding((ScrollView) rootView, eventLockSubtitle,
          newPasswordConfirmTextInputEditText, newPasswordConfirmTextInputLayout, newPasswordTextInputEditText, newPasswordTextInputLayout, oldPasswordTextInputEditText, oldPasswordTextInputLayout);
    }
    // Converts the id held when the search stopped into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
