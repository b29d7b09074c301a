/*
 * Binds a layout whose LinearLayout root holds four required views: a RelativeLayout, an ImageView
 * and two TextViews. bind first takes inAppNotificationBottomSheet from the root itself, then
 * looks up the container, image, subtitle and title in that order. It throws a
 * NullPointerException with the resource name of the first one it cannot find. inflate builds the
 * tree, attaches it to a parent if asked and hands it to bind. All six references are final and
 * fixed at construction.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class InAppNotificationLayoutBinding {
  @NonNull
  public final LinearLayout inAppNotificationBottomSheet;

  @NonNull
  public final RelativeLayout inAppNotificationContainer;

  @NonNull
  public final ImageView inAppNotificationImage;

  @NonNull
  public final TextView inAppNotificationSubtitle;

  @NonNull
  public final TextView inAppNotificationTitle;

  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private InAppNotificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout inAppNotificationBottomSheet,
      @NonNull RelativeLayout inAppNotificationContainer,
      @NonNull ImageView inAppNotificationImage, @NonNull TextView inAppNotificationSubtitle,
      @NonNull TextView inAppNotificationTitle) {
    this.rootView = rootView;
    this.inAppNotificationBottomSheet = inAppNotificationBottomSheet;
    this.inAppNotificationContainer = inAppNotificationContainer;
    this.inAppNotificationImage = inAppNotificationImage;
    this.inAppNotificationSubtitle = inAppNotificationSubtitle;
    this.inAppNotificationTitle = inAppNotificationTitle;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static InAppNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624159, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppNotificationLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a LinearLayout throws
      // ClassCastException here before any id is checked, so that error takes precedence over a
      // missing child.
      LinearLayout inAppNotificationBottomSheet = (LinearLayout) rootView;

      id = R.id.inAppNotificationContainer;
      RelativeLayout inAppNotificationContainer =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (inAppNotificationContainer == null) {
        break missingId;
      }

      id = R.id.inAppNotificationImage;
      ImageView inAppNotificationImage =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (inAppNotificationImage == null) {
        break missingId;
      }

      // If both subtitle and title are missing, the exception names inAppNotificationSubtitle,
      // because the break here happens before the title is looked up.
      id = R.id.inAppNotificationSubtitle;
      TextView inAppNotificationSubtitle =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inAppNotificationSubtitle == null) {
        break missingId;
      }

      id = R.id.inAppNotificationTitle;
      TextView inAppNotificationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inAppNotificationTitle == null) {
        break missingId;
      }

      return new InAppNotificationLayoutBinding((LinearLayout) rootView,
          inAppNotificationBottomSheet, inAppNotificationContainer, inAppNotificationImage,
          inAppNotificationSubtitle, inAppNotificationTitle);
    }
    // Runs only after a break, when id holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
