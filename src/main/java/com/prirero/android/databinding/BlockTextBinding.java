/*
 * Wraps one inflated layout rooted in a ConstraintLayout and exposes its title, subtitle and body
 * texts, a title image, left and right ImageLayerView images, a side tag view, a barrier and a
 * linear layout of texts. The inflate overloads build the view tree and pass its root to bind.
 * bind resolves the nine children in a fixed order and stops at the first absent one with a
 * NullPointerException naming it. BlockTextElevatedBinding calls bind on a nested view, so this
 * class also binds the content of that outer layout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import o.ImageLayerView;
import androidx.viewbinding.ViewBindings;

public final class BlockTextBinding {
  /**
   * The root is not among the looked-up children; it is the view handed to bind, cast to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final TextView blockBody;

  public final ImageLayerView blockLeftImage;

  public final ImageLayerView blockRightImage;

  public final TextView blockSubtitle;

  public final TextView blockTitle;

  public final ImageView blockTitleImage;

  /**
   * Bound as a plain View, so its lookup below needs no cast and any view type with that id is
   * accepted.
   */
  public final View colouredSideTag;

  public final Barrier leftBarrier;

  public final LinearLayout llTexts;

  private BlockTextBinding(ConstraintLayout rootView, TextView blockBody,
      ImageLayerView blockLeftImage, ImageLayerView blockRightImage,
      TextView blockSubtitle, TextView blockTitle,
      ImageView blockTitleImage, View colouredSideTag,
      Barrier leftBarrier, LinearLayout llTexts) {
    this.rootView = rootView;
    this.blockBody = blockBody;
    this.blockLeftImage = blockLeftImage;
    this.blockRightImage = blockRightImage;
    this.blockSubtitle = blockSubtitle;
    this.blockTitle = blockTitle;
    this.blockTitleImage = blockTitleImage;
    this.colouredSideTag = colouredSideTag;
    this.leftBarrier = leftBarrier;
    this.llTexts = llTexts;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final ConstraintLayout getRootView() {
    return rootView;
  }

  public static BlockTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards means bind always receives the layout root itself.
    // With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(2131624004, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockTextBinding bind(View rootView) {
    // Looks up each required view; the first one missing leaves the block with its id.
    int id;
    missingId: {
      // The order of lookups only decides which id the error names. For example, if block_body and
      // block_title were both absent, the message names block_body because it is checked first.
      id = R.id.block_body;
      TextView blockBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blockBody == null) {
        break missingId;
      }

      id = R.id.block_left_image;
      ImageLayerView blockLeftImage = (ImageLayerView) ViewBindings.findChildViewById(rootView, id);
      if (blockLeftImage == null) {
        break missingId;
      }

      id = R.id.block_right_image;
      ImageLayerView blockRightImage = (ImageLayerView) ViewBindings.findChildViewById(rootView, id);
      if (blockRightImage == null) {
        break missingId;
      }

      id = R.id.block_subtitle;
      TextView blockSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blockSubtitle == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.block_title_image;
      ImageView blockTitleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blockTitleImage == null) {
        break missingId;
      }

      id = R.id.coloured_side_tag;
      View colouredSideTag = ViewBindings.findChildViewById(rootView, id);
      if (colouredSideTag == null) {
        break missingId;
      }

      id = R.id.left_barrier;
      Barrier leftBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (leftBarrier == null) {
        break missingId;
      }

      id = R.id.llTexts;
      LinearLayout llTexts = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTexts == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all nine
      // children were found.
      return new BlockTextBinding((ConstraintLayout) rootView, blockBody, blockLeftImage,
          blockRightImage, blockSubtitle, blockTitle, blockTitleImage, colouredSideTag, leftBarrier,
          llTexts);
    }
    // id still holds the value set just before the failing lookup, because each break happens
    // before the next assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
