/*
 * Holds typed references to the views of the edit_text layout: a ConstraintLayout root containing
 * a LinearLayout container, a divider, an AutoCompleteTextView, an icon and a progress bar.
 * inflate creates the tree and passes it to bind. bind looks up the five children in order,
 * returns an instance through the private constructor only when all are found, and otherwise
 * throws a NullPointerException naming the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class EditTextBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Typed only as View, so no widget-specific methods are available through this field without a
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AutoCompleteTextView editText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  private EditTextBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
      @NonNull View divider, @NonNull AutoCompleteTextView editText, @NonNull ImageView icon,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.editText = editText;
    this.icon = icon;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is always the ConstraintLayout;
    // attachToParent is applied afterwards with addView.
    View root = inflater.inflate(R.layout.edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it at the view that was not found; with
    // container, divider and edit_text present but no icon, the message names the icon id.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AutoCompleteTextView editText = ViewBindings.findChildViewById(rootView, R.id.edit_text);
      if (editText == null) {
        break missingId;
      }

      // Unlike the other views, the icon is searched for with the id from the com.datadog.android
      // R class, so the layout's icon view must carry that id, and a failure reports that
      // library's resource name.
      id = com.datadog.android.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, com.datadog.android.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast happens last; a root that is not a ConstraintLayout fails here with a
      // ClassCastException after all lookups succeeded.
      return new EditTextBinding((ConstraintLayout) rootView, container, divider, editText, icon,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
