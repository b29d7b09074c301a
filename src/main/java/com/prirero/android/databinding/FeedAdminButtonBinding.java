/*
 * Holds typed references to the views of the feed_admin_button layout: a LinearLayout root with an
 * ImageView and a TextView label. inflate creates the tree and hands it to bind. bind finds both
 * children by id and builds an instance only if both exist; otherwise it throws a
 * NullPointerException with the resource name of the first missing view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class FeedAdminButtonBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView feedModeratorActionImage;

  @NonNull
  public final TextView feedModeratorActionLabel;

  private FeedAdminButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView feedModeratorActionImage,
      @NonNull TextView feedModeratorActionLabel) {
    this.rootView = rootView;
    this.feedModeratorActionImage = feedModeratorActionImage;
    this.feedModeratorActionLabel = feedModeratorActionLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedAdminButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and gets no layout parameters from a
    // container, so the caller sets how it is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedAdminButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is always the LinearLayout root; addView below
    // applies attachToParent.
    View root = inflater.inflate(R.layout.feed_admin_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedAdminButtonBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so if the image is found but the label is not, the message
    // names feedModeratorActionLabel.
    missingId: {
      id = R.id.feedModeratorActionImage;
      ImageView feedModeratorActionImage = ViewBindings.findChildViewById(rootView, R.id.feedModeratorActionImage);
      if (feedModeratorActionImage == null) {
        break missingId;
      }

      id = R.id.feedModeratorActionLabel;
      TextView feedModeratorActionLabel = ViewBindings.findChildViewById(rootView, R.id.feedModeratorActionLabel);
      if (feedModeratorActionLabel == null) {
        break missingId;
      }

      // Casting the root comes last; a root that is not a LinearLayout throws a ClassCastException
      // here even though both children were found.
      return new FeedAdminButtonBinding((LinearLayout) rootView, feedModeratorActionImage,
          feedModeratorActionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
