/*
 * Wraps a layout whose root is a single ImageView, exposed both as image and through getRoot.
 * inflate loads it, and bind checks for null and then casts.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class RowImageFullBinding {
  private final ImageView rootView;

  public final ImageView image;

  private RowImageFullBinding(ImageView rootView, ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  public ImageView getRoot() {
    return rootView;
  }

  public static RowImageFullBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowImageFullBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131624371, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowImageFullBinding bind(View rootView) {
    // The explicit null check gives a NullPointerException naming rootView before the cast. A root
    // of another type instead fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView image = (ImageView) rootView;

    return new RowImageFullBinding((ImageView) rootView, image);
  }
}
