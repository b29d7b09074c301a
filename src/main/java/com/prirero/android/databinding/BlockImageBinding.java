/*
 * Binds an image block: a RelativeLayout root holding an ImageLayerView and a title TextView. An
 * inflate overload inflates a fixed resource id, may add it to a parent, then calls bind. bind
 * returns a binding with both views or throws, naming the first child it could not find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.holcim19.R;

import o.ImageLayerView;
import androidx.viewbinding.ViewBindings;

public final class BlockImageBinding {
  private final RelativeLayout rootView;

  public final ImageLayerView blockImage;

  public final TextView blockTitle;

  private BlockImageBinding(RelativeLayout rootView, ImageLayerView blockImage,
      TextView blockTitle) {
    this.rootView = rootView;
    this.blockImage = blockImage;
    this.blockTitle = blockTitle;
  }

  public final RelativeLayout getRoot() {
    return rootView;
  }

  public static BlockImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching keeps layout params while leaving attachment to
    // the explicit addView.
    View root = inflater.inflate(2131623987, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockImageBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // block_image is checked first, so if both views are missing the message names block_image.
    missingId: {
      id = R.id.block_image;
      ImageLayerView blockImage = ViewBindings.findChildViewById(rootView, id);
      if (blockImage == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; any other type fails this cast with ClassCastException.
      return new BlockImageBinding((RelativeLayout) rootView, blockImage, blockTitle);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
