package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.holcim19.R;

import o.BindingRootLayout;
import o.GuidelineView;
import common.PlayerVideoView;
import common.ViewFinder;

/**
 * Holds direct references to every view of one inflated feed-topic layout, so callers avoid
 * repeated lookups. All fields are final and are set once, only after bind has found every
 * required view.
 */
public final class BlockFeedTopicBinding {
  private final BindingRootLayout rootView;

  public final TextView btnExpand;

  public final View footerBlockLineSeparator;

  public final GuidelineView gCenter;

  public final ImageView ivContextualMenu;

  public final ImageView ivImage;

  public final ImageView ivSupplementary;

  public final LinearLayout llAttachments;

  public final LinearLayout llFooterBlock;

  public final LinearLayout llInnerBlocks;

  public final LinearLayout llLeftActions;

  public final LinearLayout llModeratorFooter;

  public final LinearLayout llRightActions;

  public final View moderatorBarBlockLineSeparator;

  public final PlayerVideoView pvVideo;

  public final BindingRootLayout rlImage;

  public final TextView tvDescription;

  public final BindingRootLayout tvMainLayout;

  public final TextView tvSupplementary;

  public final TextView tvTime;

  public final TextView tvTitle;

  private BlockFeedTopicBinding(BindingRootLayout rootView, TextView btnExpand,
      View footerBlockLineSeparator, GuidelineView gCenter, ImageView ivContextualMenu,
      ImageView ivImage, ImageView ivSupplementary, LinearLayout llAttachments,
      LinearLayout llFooterBlock, LinearLayout llInnerBlocks, LinearLayout llLeftActions,
      LinearLayout llModeratorFooter, LinearLayout llRightActions,
      View moderatorBarBlockLineSeparator, PlayerVideoView pvVideo, BindingRootLayout rlImage,
      TextView tvDescription, BindingRootLayout tvMainLayout, TextView tvSupplementary,
      TextView tvTime, TextView tvTitle) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.footerBlockLineSeparator = footerBlockLineSeparator;
    this.gCenter = gCenter;
    this.ivContextualMenu = ivContextualMenu;
    this.ivImage = ivImage;
    this.ivSupplementary = ivSupplementary;
    this.llAttachments = llAttachments;
    this.llFooterBlock = llFooterBlock;
    this.llInnerBlocks = llInnerBlocks;
    this.llLeftActions = llLeftActions;
    this.llModeratorFooter = llModeratorFooter;
    this.llRightActions = llRightActions;
    this.moderatorBarBlockLineSeparator = moderatorBarBlockLineSeparator;
    this.pvVideo = pvVideo;
    this.rlImage = rlImage;
    this.tvDescription = tvDescription;
    this.tvMainLayout = tvMainLayout;
    this.tvSupplementary = tvSupplementary;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same object as tvMainLayout, because both are the view passed to bind.
   */
  public final BindingRootLayout getRoot() {
    return rootView;
  }

  public static BlockFeedTopicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, so parent only supplies layout
   * parameters; the view is then added by hand. When attachToParent is true, parent must be
   * non-null or addView throws NullPointerException.
   */
  public static BlockFeedTopicBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131623983, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed view is required. The lookups run in a fixed order and stop at the first absent
   * one, so when several are missing only the earliest id is reported.
   */
  public static BlockFeedTopicBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnExpand;
      TextView btnExpand = ViewFinder.findView(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.footerBlockLineSeparator;
      View footerBlockLineSeparator = ViewFinder.findView(rootView, id);
      if (footerBlockLineSeparator == null) {
        break missingId;
      }

      id = R.id.gCenter;
      GuidelineView gCenter = ViewFinder.findView(rootView, id);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.ivContextualMenu;
      ImageView ivContextualMenu = ViewFinder.findView(rootView, id);
      if (ivContextualMenu == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewFinder.findView(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivSupplementary;
      ImageView ivSupplementary = ViewFinder.findView(rootView, id);
      if (ivSupplementary == null) {
        break missingId;
      }

      id = R.id.llAttachments;
      LinearLayout llAttachments = ViewFinder.findView(rootView, id);
      if (llAttachments == null) {
        break missingId;
      }

      id = R.id.llFooterBlock;
      LinearLayout llFooterBlock = ViewFinder.findView(rootView, id);
      if (llFooterBlock == null) {
        break missingId;
      }

      id = R.id.llInnerBlocks;
      LinearLayout llInnerBlocks = ViewFinder.findView(rootView, id);
      if (llInnerBlocks == null) {
        break missingId;
      }

      id = R.id.llLeftActions;
      LinearLayout llLeftActions = ViewFinder.findView(rootView, id);
      if (llLeftActions == null) {
        break missingId;
      }

      id = R.id.llModeratorFooter;
      LinearLayout llModeratorFooter = ViewFinder.findView(rootView, id);
      if (llModeratorFooter == null) {
        break missingId;
      }

      id = R.id.llRightActions;
      LinearLayout llRightActions = ViewFinder.findView(rootView, id);
      if (llRightActions == null) {
        break missingId;
      }

      id = R.id.moderatorBarBlockLineSeparator;
      View moderatorBarBlockLineSeparator = ViewFinder.findView(rootView, id);
      if (moderatorBarBlockLineSeparator == null) {
        break missingId;
      }

      id = R.id.pvVideo;
      PlayerVideoView pvVideo = ViewFinder.findView(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.rlImage;
      BindingRootLayout rlImage = ViewFinder.findView(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewFinder.findView(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // tvMainLayout is the root itself, not a child lookup, so it can never be missing. If the
      // root is not a BindingRootLayout, this cast throws ClassCastException here and the
      // remaining lookups never run.
      BindingRootLayout tvMainLayout = (BindingRootLayout) rootView;

      id = R.id.tvSupplementary;
      TextView tvSupplementary = ViewFinder.findView(rootView, id);
      if (tvSupplementary == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewFinder.findView(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same cast already succeeded above, so this one cannot fail, and rootView and
      // tvMainLayout end up as one object.
      return new BlockFeedTopicBinding((BindingRootLayout) rootView, btnExpand,
          footerBlockLineSeparator, gCenter, ivContextualMenu, ivImage, ivSupplementary,
          llAttachments, llFooterBlock, llInnerBlocks, llLeftActions, llModeratorFooter,
          llRightActions, moderatorBarBlockLineSeparator, pvVideo, rlImage, tvDescription,
          tvMainLayout, tvSupplementary, tvTime, tvTitle);
    }
    // Reached only through a break. id still holds the lookup that returned null, and its resource
    // name goes into the message.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
