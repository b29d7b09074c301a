/*
 * Wraps the views of one inflated inline feed block in typed final fields. inflate inflates the
 * layout and passes it to bind, or a caller calls bind directly on an existing view. bind finds
 * and casts nine children and fails with the resource name of the first one missing.
 */
package com.prirero.android.databinding;

import com.prirero.holcim19.R;

/**
 * Only bind creates instances; getRootView and getRoot both return the root ConstraintLayout
 * passed to bind.
 */
public final class BlockFeedInlineBinding {
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final android.widget.ImageView ivCommentImage;

  public final o.ImageLayerView ivProfile;

  public final android.widget.LinearLayout llActions;

  public final android.widget.LinearLayout llInnerBlocks;

  public final android.widget.ImageView playFullScreenVideo;

  public final androidx.constraintlayout.widget.ConstraintLayout rlImage;

  public final android.widget.TextView tvComment;

  public final android.widget.TextView tvName;

  public final android.widget.TextView tvTime;

  private BlockFeedInlineBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
      android.widget.ImageView ivCommentImage, o.ImageLayerView ivProfile,
      android.widget.LinearLayout llActions, android.widget.LinearLayout llInnerBlocks,
      android.widget.ImageView playFullScreenVideo, androidx.constraintlayout.widget.ConstraintLayout rlImage,
      android.widget.TextView tvComment, android.widget.TextView tvName,
      android.widget.TextView tvTime) {
    this.rootView = rootView;
    this.ivCommentImage = ivCommentImage;
    this.ivProfile = ivProfile;
    this.llActions = llActions;
    this.llInnerBlocks = llInnerBlocks;
    this.playFullScreenVideo = playFullScreenVideo;
    this.rlImage = rlImage;
    this.tvComment = tvComment;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  public final androidx.constraintlayout.widget.ConstraintLayout getRootView() {
    return rootView;
  }

  public final android.view.View getRoot() {
    return getRootView();
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place getRoot in a
   * container.
   */
  public static BlockFeedInlineBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockFeedInlineBinding inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params here; adding to it is done just below and needs a non-null
    // root when attachToRoot is true.
    android.view.View rootView = inflater.inflate(2131623982, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    // This runs after any attach, so a missing child throws even when the view is already in root.
    return bind(rootView);
  }

  /**
   * Each child must exist and have its declared type, or bind throws; unlike the comment block,
   * the root is only cast and is not kept in a second field.
   */
  public static BlockFeedInlineBinding bind(android.view.View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.ivCommentImage;
      // Lookups run in declared order, so with ivCommentImage and tvTime both missing, the message
      // names ivCommentImage.
      android.widget.ImageView ivCommentImage = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivCommentImage == null) {
        break missingId;
      }
      id = R.id.ivProfile;
      o.ImageLayerView ivProfile = (o.ImageLayerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }
      id = R.id.llActions;
      android.widget.LinearLayout llActions = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }
      id = R.id.llInnerBlocks;
      android.widget.LinearLayout llInnerBlocks = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llInnerBlocks == null) {
        break missingId;
      }
      id = R.id.playFullScreenVideo;
      android.widget.ImageView playFullScreenVideo = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playFullScreenVideo == null) {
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
      id = R.id.tvName;
      android.widget.TextView tvName = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tvTime;
      android.widget.TextView tvTime = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
      // Built only after all nine lookups return non-null, so no field is null.
      return new BlockFeedInlineBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, ivCommentImage, ivProfile,
          llActions, llInnerBlocks, playFullScreenVideo, rlImage, tvComment, tvName, tvTime);
    }
    // Reached only by a break; id then holds the missing view's id, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
