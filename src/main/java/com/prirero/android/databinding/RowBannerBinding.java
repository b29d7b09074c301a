/*
 * Wraps a layout whose root is itself a ViewFlipper, so the flipper field and getRoot return the
 * same view. inflate loads the layout, and bind only checks for null and casts.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

public final class RowBannerBinding {
  private final ViewFlipper rootView;

  public final ViewFlipper flipper;

  private RowBannerBinding(ViewFlipper rootView, ViewFlipper flipper) {
    this.rootView = rootView;
    this.flipper = flipper;
  }

  public ViewFlipper getRoot() {
    return rootView;
  }

  public static RowBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131624363, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowBannerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done here because the root is the flipper. A root of any other type fails
    // this cast with ClassCastException.
    ViewFlipper flipper = (ViewFlipper) rootView;

    return new RowBannerBinding((ViewFlipper) rootView, flipper);
  }
}
