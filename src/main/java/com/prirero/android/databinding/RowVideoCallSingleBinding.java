/*
 * Binds row_video_call_single, a ConstraintLayout row with an active frame, name and short-name
 * texts and a VideoContainerView. inflate creates the tree and forwards its root to bind. bind
 * checks the four children in the order active, name, short_name, video_container, and the first
 * one missing decides the exception message.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import o.VideoContainerView;

public final class RowVideoCallSingleBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout active;

  public final TextView name;

  public final TextView shortName;

  public final VideoContainerView videoContainer;

  private RowVideoCallSingleBinding(ConstraintLayout rootView, FrameLayout active, TextView name,
      TextView shortName, VideoContainerView videoContainer) {
    this.rootView = rootView;
    this.active = active;
    this.name = name;
    this.shortName = shortName;
    this.videoContainer = videoContainer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout attributes from XML get no
   * parent to build layout params from until the row is added somewhere.
   */
  public static RowVideoCallSingleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowVideoCallSingleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_video_call_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be used on a view inflated elsewhere, as long as its root is a ConstraintLayout that
   * holds all four ids.
   */
  public static RowVideoCallSingleBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.active;
      FrameLayout active = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (active == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.short_name;
      TextView shortName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shortName == null) {
        break missingId;
      }

      id = R.id.video_container;
      VideoContainerView videoContainer =
          (VideoContainerView) ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      return new RowVideoCallSingleBinding((ConstraintLayout) rootView, active, name, shortName,
          videoContainer);
    }
    // For example, a root holding active and name but no short_name breaks out with id set to
    // R.id.short_name, and video_container is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
