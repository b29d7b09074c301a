/*
 * Binds a row whose root is a LinearLayout to five children: two images, a separator view and two
 * text fields. Both inflate forms inflate without attaching, optionally add the row to the parent,
 * then call bind. bind either builds the instance with every field non-null or throws a
 * NullPointerException naming the first child it could not find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class RowSessionMasterBinding {
  private final LinearLayout rootView;

  public final ImageView expander;

  public final ImageView imageArrow;

  public final View separator;

  public final TextView start;

  public final TextView title;

  private RowSessionMasterBinding(LinearLayout rootView, ImageView expander, ImageView imageArrow,
      View separator, TextView start, TextView title) {
    this.rootView = rootView;
    this.expander = expander;
    this.imageArrow = imageArrow;
    this.separator = separator;
    this.start = start;
    this.title = title;
  }

  public final LinearLayout getRoot() {
    return rootView;
  }

  public static RowSessionMasterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowSessionMasterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached and then adding keeps a single bind path, whatever attachToParent is.
    View root = inflater.inflate(2131624383, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowSessionMasterBinding bind(View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    // Example: with expander and image_arrow present but separator absent, the break leaves id at
    // R.id.separator, so start and title are never looked up and only separator is reported.
    missingId: {
      id = R.id.expander;
      ImageView expander = ViewBindings.findChildViewById(rootView, id);
      if (expander == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // The title id comes from a library's R class rather than the app's R.
      id = com.datadog.android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowSessionMasterBinding((LinearLayout) rootView, expander, imageArrow, separator,
          start, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
