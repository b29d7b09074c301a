/*
 * Wraps the media video player layout's root RelativeLayout and twelve child views so callers
 * reach them through typed fields instead of repeated lookups. Callers either call inflate, which
 * inflates the layout and passes the result to bind, or call bind directly on an already inflated
 * view. bind resolves every child by id in a fixed order and throws before construction if any is
 * absent, so an instance only exists with all fields non-null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutMediaVideoPlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the RelativeLayout subtype.
   */
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so bind applies no cast and accepts any view class under this id.
   */
  public final View bufferBar;

  public final LinearLayout controlsLayout;

  public final FrameLayout forwardControl;

  public final FrameLayout playPauseRepeatControl;

  public final ImageView playPauseRepeatImage;

  public final VideoView playerSurface;

  public final ProgressBar progressBar;

  public final FrameLayout replayControl;

  public final FrameLayout seekbarLayout;

  public final ImageView thumbnailImage;

  public final TextView timeText;

  public final View videoProgressBar;

  /**
   * Private so that bind is the only way to build an instance, and only after it has null-checked
   * every argument.
   */
  private LayoutMediaVideoPlayerBinding(RelativeLayout rootView, View bufferBar,
      LinearLayout controlsLayout, FrameLayout forwardControl,
      FrameLayout playPauseRepeatControl, ImageView playPauseRepeatImage,
      VideoView playerSurface, ProgressBar progressBar, FrameLayout replayControl,
      FrameLayout seekbarLayout, ImageView thumbnailImage, TextView timeText,
      View videoProgressBar) {
    this.rootView = rootView;
    this.bufferBar = bufferBar;
    this.controlsLayout = controlsLayout;
    this.forwardControl = forwardControl;
    this.playPauseRepeatControl = playPauseRepeatControl;
    this.playPauseRepeatImage = playPauseRepeatImage;
    this.playerSurface = playerSurface;
    this.progressBar = progressBar;
    this.replayControl = replayControl;
    this.seekbarLayout = seekbarLayout;
    this.thumbnailImage = thumbnailImage;
    this.timeText = timeText;
    this.videoProgressBar = videoProgressBar;
  }

  @Override
  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which is what bind needs; parent, when given, still supplies layout params for the root.
    View root = inflater.inflate(2131624162, parent, false);
    // Attachment is done by hand after inflation, and parent must be non-null when attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaVideoPlayerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; each step assigns it before the lookup so that, after a break,
    // it names the first missing view.
    int id;
    // Breaking out of this labelled block skips construction and falls through to the exception
    // below. Lookups run in field order, so if both timeText and videoProgressBar were missing,
    // only timeText would be reported.
    missingId: {
      id = R.id.bufferBar;
      View bufferBar = ViewBindings.findChildViewById(rootView, id);
      if (bufferBar == null) {
        break missingId;
      }

      id = R.id.controlsLayout;
      // The cast throws ClassCastException if the view under this id is not a LinearLayout; only
      // null results are turned into the missing-id error.
      LinearLayout controlsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.forwardControl;
      FrameLayout forwardControl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (forwardControl == null) {
        break missingId;
      }

      id = R.id.playPauseRepeatControl;
      FrameLayout playPauseRepeatControl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (playPauseRepeatControl == null) {
        break missingId;
      }

      id = R.id.playPauseRepeatImage;
      ImageView playPauseRepeatImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playPauseRepeatImage == null) {
        break missingId;
      }

      id = R.id.playerSurface;
      VideoView playerSurface = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (playerSurface == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.replayControl;
      FrameLayout replayControl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (replayControl == null) {
        break missingId;
      }

      id = R.id.seekbarLayout;
      FrameLayout seekbarLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (seekbarLayout == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.videoProgressBar;
      View videoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBar == null) {
        break missingId;
      }

      // The root cast likewise requires the layout's top view to be a RelativeLayout.
      return new LayoutMediaVideoPlayerBinding((RelativeLayout) rootView, bufferBar, controlsLayout,
          forwardControl, playPauseRepeatControl, playPauseRepeatImage, playerSurface, progressBar,
          replayControl, seekbarLayout, thumbnailImage, timeText, videoProgressBar);
    }
    // Converts the numeric id into its resource name so the message shows a readable entry instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
