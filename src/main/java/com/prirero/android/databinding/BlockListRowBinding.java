/*
 * Binds one list row: a RelativeLayout root with a right-side ImageLayerView, subtitle and title
 * TextViews, and a coloured side tag view. An inflate overload inflates a fixed resource id, may
 * attach it, then calls bind. bind finds all four children in turn and returns a binding, or
 * throws naming the first missing id.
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

public final class BlockListRowBinding {
  private final RelativeLayout rootView;

  public final ImageLayerView blockRightImage;

  public final TextView blockSubtitle;

  public final TextView blockTitle;

  public final View colouredSideTag;

  private BlockListRowBinding(RelativeLayout rootView, ImageLayerView blockRightImage,
      TextView blockSubtitle, TextView blockTitle, View colouredSideTag) {
    this.rootView = rootView;
    this.blockRightImage = blockRightImage;
    this.blockSubtitle = blockSubtitle;
    this.blockTitle = blockTitle;
    this.colouredSideTag = colouredSideTag;
  }

  public final RelativeLayout getRoot() {
    return rootView;
  }

  public static BlockListRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockListRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent is passed only for layout params; attachment is left to the explicit addView, which
    // fails on a null parent.
    View root = inflater.inflate(2131623992, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockListRowBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Children are checked as right image, subtitle, title, then side tag; a break leaves id on
    // the one not found.
    missingId: {
      id = R.id.block_right_image;
      ImageLayerView blockRightImage = ViewBindings.findChildViewById(rootView, id);
      if (blockRightImage == null) {
        break missingId;
      }

      id = R.id.block_subtitle;
      TextView blockSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (blockSubtitle == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.coloured_side_tag;
      // Typed as plain View, so any view class with this id satisfies the lookup without a cast
      // failure.
      View colouredSideTag = ViewBindings.findChildViewById(rootView, id);
      if (colouredSideTag == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, even though all four
      // children were found.
      return new BlockListRowBinding((RelativeLayout) rootView, blockRightImage, blockSubtitle,
          blockTitle, colouredSideTag);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
