/*
 * Holds the views of a picker-and-preview tree whose root is a RelativeLayout. The tree has three
 * RelativeLayouts, three ImageViews, a LinearLayout, a Button and a VideoPlayerView, all exposed
 * as final fields for the caller to wire up. Inflation and binding follow one path: inflate
 * creates the tree, optionally adds it to a parent, then calls bind. bind resolves all nine
 * children in a fixed order and constructs the object only when every lookup succeeds; otherwise
 * it throws.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;
import common.VideoPlayerView;

public final class BlockAttachmentContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The nine public fields are assigned once in the constructor and never reassigned. Visibility
   * and listener changes on them go straight to the inflated views.
   */
  @NonNull
  public final Button btnRemove;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llPreview;

  @NonNull
  public final VideoPlayerView pvVideo;

  @NonNull
  public final RelativeLayout rlCamera;

  @NonNull
  public final RelativeLayout rlGallery;

  @NonNull
  public final RelativeLayout rlPicker;

  private BlockAttachmentContentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRemove, @NonNull ImageView ivCamera, @NonNull ImageView ivGallery,
      @NonNull ImageView ivImage, @NonNull LinearLayout llPreview,
      @NonNull VideoPlayerView pvVideo, @NonNull RelativeLayout rlCamera,
      @NonNull RelativeLayout rlGallery, @NonNull RelativeLayout rlPicker) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ivCamera = ivCamera;
    this.ivGallery = ivGallery;
    this.ivImage = ivImage;
    this.llPreview = llPreview;
    this.pvVideo = pvVideo;
    this.rlCamera = rlCamera;
    this.rlGallery = rlGallery;
    this.rlPicker = rlPicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockAttachmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAttachmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout params. Adding it afterwards
    // keeps the return value as the new root rather than the parent. attachToParent set to true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(2131623973, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAttachmentContentBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order, from btnRemove through rlPicker, and each null stops the rest.
      // If both ivImage and rlPicker are absent, only ivImage is reported, because the checks
      // never reach rlPicker. A view found under the wrong type throws ClassCastException at its
      // cast rather than the missing-view error.
      Button btnRemove = (Button) ViewBindings.findChildViewById(rootView, R.id.btnRemove);
      if (btnRemove == null) {
        id = R.id.btnRemove;
        break missingId;
      }
      ImageView ivCamera = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivCamera);
      if (ivCamera == null) {
        id = R.id.ivCamera;
        break missingId;
      }
      ImageView ivGallery = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivGallery);
      if (ivGallery == null) {
        id = R.id.ivGallery;
        break missingId;
      }
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivImage);
      if (ivImage == null) {
        id = R.id.ivImage;
        break missingId;
      }
      LinearLayout llPreview = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llPreview);
      if (llPreview == null) {
        id = R.id.llPreview;
        break missingId;
      }
      // The cast needs the view with this ID to be a VideoPlayerView; any other view type throws
      // ClassCastException here rather than a missing-view error.
      VideoPlayerView pvVideo = (VideoPlayerView) ViewBindings.findChildViewById(rootView, R.id.pvVideo);
      if (pvVideo == null) {
        id = R.id.pvVideo;
        break missingId;
      }
      RelativeLayout rlCamera = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlCamera);
      if (rlCamera == null) {
        id = R.id.rlCamera;
        break missingId;
      }
      RelativeLayout rlGallery = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlGallery);
      if (rlGallery == null) {
        id = R.id.rlGallery;
        break missingId;
      }
      RelativeLayout rlPicker = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlPicker);
      if (rlPicker == null) {
        id = R.id.rlPicker;
        break missingId;
      }
      // This line runs only when all nine lookups are non-null. The root cast requires a
      // RelativeLayout; any other root type throws ClassCastException.
      return new BlockAttachmentContentBinding((RelativeLayout) rootView, btnRemove, ivCamera,
          ivGallery, ivImage, llPreview, pvVideo, rlCamera, rlGallery, rlPicker);
    }
    // id is the first ID that failed in the order above. getResourceName turns it into the
    // package:type/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
