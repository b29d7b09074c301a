/*
 * Gives typed access to the views of the action_edit_text layout: inflate() builds the tree and
 * bind() finds each required child by id, failing fast if one is absent. The root must be a
 * ConstraintLayout and is exposed twice, as getRoot() and as rootCL.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActionEditTextBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ConstraintLayout rootCL;

  private ActionEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView button, @NonNull EditText editText,
      @NonNull ConstraintLayout rootCL) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.rootCL = rootCL;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies layout params, and attaching is
    // done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.action_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionEditTextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before a possible break, so the exception names the first view not
    // found, e.g. edit_text when button exists but edit_text does not.
    missingId: {
      id = R.id.button;
      ImageView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // rootCL is the root itself, so it needs no lookup or null check; a root of another type
      // fails here with ClassCastException.
      ConstraintLayout rootCL = (ConstraintLayout) rootView;

      return new ActionEditTextBinding((ConstraintLayout) rootView,
          button, editText, rootCL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
