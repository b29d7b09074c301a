/*
 * Holds typed references to the views of the row_img_text layout: an image, an arrow image and a
 * title text under a RelativeLayout root. Callers either inflate the layout, which hands the new
 * tree to bind, or pass an existing view straight to bind. bind finds each child by ID and throws
 * as soon as one is absent, so any binding it returns has all three fields set.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.datadog.android.R;

import androidx.viewbinding.ViewBindings;

public final class RowImgTextBinding {
  private final RelativeLayout rootView;

  public final ImageView image;

  public final ImageView imageArrow;

  public final TextView title;

  private RowImgTextBinding(RelativeLayout rootView, ImageView image, ImageView imageArrow,
      TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageArrow = imageArrow;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RowImgTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached and only then added to parent, so bind sees the same
   * root either way; parent must be non-null when attachToParent is true, or addView throws.
   */
  public static RowImgTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.prirero.holcim19.R.layout.row_img_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowImgTextBinding bind(View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.prirero.holcim19.R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new RowImgTextBinding((RelativeLayout) rootView, image, imageArrow, title);
    }
    // id still holds the lookup that failed: if image and image_arrow are found but title is not,
    // the message names title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
