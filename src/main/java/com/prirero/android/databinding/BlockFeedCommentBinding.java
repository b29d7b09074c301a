/*
 * Holds typed references to the views of one inflated feed-comment layout, so callers reach each
 * child without repeated lookups. A caller either inflates the layout through an inflate overload
 * or passes an already inflated view to bind. Both paths end in bind, which finds twenty required
 * children, checks each exists, casts it and hands them all to the private constructor. The
 * instance keeps no other state, and every view field is final, so a binding stays tied to the one
 * view tree it was built from.
 */
package com.prirero.android.databinding;

import com.prirero.holcim19.R;

/**
 * Instances come only from bind, since the constructor is private; tvMainLayout and the private
 * rootView refer to the same ConstraintLayout object.
 */
public final class BlockFeedCommentBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRootView and getRoot both return it.
   */
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final android.widget.TextView btnExpand;

  public final android.view.View footerBlockLineSeparator;

  public final androidx.constraintlayout.widget.Guideline gCenter;

  public final android.widget.ImageView ivContextualMenu;

  public final android.widget.ImageView ivImage;

  public final o.ImageLayerView ivProfile;

  public final android.widget.ImageView ivSupplementary;

  public final android.widget.LinearLayout llAttachments;

  public final android.widget.LinearLayout llFooterBlock;

  public final android.widget.LinearLayout llInnerBlocks;

  public final android.widget.LinearLayout llLeftActions;

  public final android.widget.LinearLayout llModeratorFooter;

  public final android.widget.LinearLayout llRightActions;

  public final android.view.View moderatorBarBlockLineSeparator;

  public final common.VideoPlayerView pvVideo;

  public final androidx.constraintlayout.widget.ConstraintLayout rlImage;

  public final android.widget.TextView tvComment;

  public final android.widget.TextView tvInfo;

  /**
   * Not a found child: bind fills this with the root view itself, so it aliases rootView.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout tvMainLayout;

  public final android.widget.TextView tvName;

  public final android.widget.TextView tvSupplementary;

  /**
   * Only stores its arguments; bind has already rejected every null, so no field here is null.
   */
  private BlockFeedCommentBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView btnExpand,
      android.view.View footerBlockLineSeparator, androidx.constraintlayout.widget.Guideline gCenter,
      android.widget.ImageView ivContextualMenu, android.widget.ImageView ivImage,
      o.ImageLayerView ivProfile, android.widget.ImageView ivSupplementary,
      android.widget.LinearLayout llAttachments, android.widget.LinearLayout llFooterBlock,
      android.widget.LinearLayout llInnerBlocks, android.widget.LinearLayout llLeftActions,
      android.widget.LinearLayout llModeratorFooter, android.widget.LinearLayout llRightActions,
      android.view.View moderatorBarBlockLineSeparator, common.VideoPlayerView pvVideo,
      androidx.constraintlayout.widget.ConstraintLayout rlImage, android.widget.TextView tvComment, android.widget.TextView tvInfo,
      androidx.constraintlayout.widget.ConstraintLayout tvMainLayout, android.widget.TextView tvName,
      android.widget.TextView tvSupplementary) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.footerBlockLineSeparator = footerBlockLineSeparator;
    this.gCenter = gCenter;
    this.ivContextualMenu = ivContextualMenu;
    this.ivImage = ivImage;
    this.ivProfile = ivProfile;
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
    this.tvComment = tvComment;
    this.tvInfo = tvInfo;
    this.tvMainLayout = tvMainLayout;
    this.tvName = tvName;
    this.tvSupplementary = tvSupplementary;
  }

  public final androidx.constraintlayout.widget.ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Returns the same object as getRootView, typed as plain View.
   */
  public final android.view.View getRoot() {
    return getRootView();
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no container layout params and
   * the caller must add getRoot to a view group itself.
   */
  public static BlockFeedCommentBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockFeedCommentBinding inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup root, boolean attachToRoot) {
    // root is passed so the layout's params are built for that parent, but attaching is left to
    // the step below.
    android.view.View rootView = inflater.inflate(2131623980, root, false);
    // When attachToRoot is true, root must be non-null, since addView is called on it directly.
    if (attachToRoot) {
      root.addView(rootView);
    }
    // Binding runs after any attach, so a missing child still throws from bind even though the
    // view was already added to root.
    return bind(rootView);
  }

  /**
   * Looks up each required child below rootView and casts it to its declared type; a child of the
   * wrong type throws ClassCastException instead of the missing-view error, and rootView itself
   * must be a ConstraintLayout.
   */
  public static BlockFeedCommentBinding bind(android.view.View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in a fixed order and the block is left at the first null, so if both tvComment
    // and tvName are missing, only tvComment is named in the message.
    missingId: {
      id = R.id.btnExpand;
      // id is set before each lookup so that at a break it still holds the id of the view just
      // found missing.
      android.widget.TextView btnExpand = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }
      id = R.id.footerBlockLineSeparator;
      android.view.View footerBlockLineSeparator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerBlockLineSeparator == null) {
        break missingId;
      }
      id = R.id.gCenter;
      androidx.constraintlayout.widget.Guideline gCenter = (androidx.constraintlayout.widget.Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gCenter == null) {
        break missingId;
      }
      id = R.id.ivContextualMenu;
      android.widget.ImageView ivContextualMenu = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivContextualMenu == null) {
        break missingId;
      }
      id = R.id.ivImage;
      android.widget.ImageView ivImage = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.ivProfile;
      o.ImageLayerView ivProfile = (o.ImageLayerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }
      id = R.id.ivSupplementary;
      android.widget.ImageView ivSupplementary = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivSupplementary == null) {
        break missingId;
      }
      id = R.id.llAttachments;
      android.widget.LinearLayout llAttachments = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llAttachments == null) {
        break missingId;
      }
      id = R.id.llFooterBlock;
      android.widget.LinearLayout llFooterBlock = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llFooterBlock == null) {
        break missingId;
      }
      id = R.id.llInnerBlocks;
      android.widget.LinearLayout llInnerBlocks = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llInnerBlocks == null) {
        break missingId;
      }
      id = R.id.llLeftActions;
      android.widget.LinearLayout llLeftActions = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llLeftActions == null) {
        break missingId;
      }
      id = R.id.llModeratorFooter;
      android.widget.LinearLayout llModeratorFooter = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llModeratorFooter == null) {
        break missingId;
      }
      id = R.id.llRightActions;
      android.widget.LinearLayout llRightActions = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llRightActions == null) {
        break missingId;
      }
      id = R.id.moderatorBarBlockLineSeparator;
      android.view.View moderatorBarBlockLineSeparator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (moderatorBarBlockLineSeparator == null) {
        break missingId;
      }
      id = R.id.pvVideo;
      common.VideoPlayerView pvVideo = (common.VideoPlayerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }
      id = R.id.rlImage;
      androidx.constraintlayout.widget.ConstraintLayout rlImage = (androidx.constraintlayout.widget.ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }
      id = R.id.tvComment;
      android.widget.TextView tvComment = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }
      id = R.id.tvInfo;
      android.widget.TextView tvInfo = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }
      // The main layout is the root itself rather than a looked-up child, so it needs no null
      // check; if rootView is not a ConstraintLayout, this cast throws before tvName is looked up.
      androidx.constraintlayout.widget.ConstraintLayout tvMainLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;
      id = R.id.tvName;
      android.widget.TextView tvName = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tvSupplementary;
      android.widget.TextView tvSupplementary = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSupplementary == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; rootView is passed twice, once as the
      // root and once as tvMainLayout.
      return new BlockFeedCommentBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnExpand,
          footerBlockLineSeparator, gCenter, ivContextualMenu, ivImage, ivProfile, ivSupplementary,
          llAttachments, llFooterBlock, llInnerBlocks, llLeftActions, llModeratorFooter,
          llRightActions, moderatorBarBlockLineSeparator, pvVideo, rlImage, tvComment, tvInfo,
          tvMainLayout, tvName, tvSupplementary);
    }
    // Reached only by a break; getResourceName turns the int id into a readable name of the form
    // package:id/tvInfo, and it can itself throw Resources.NotFoundException if the id has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception means a caller never receives a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
