/*
 * Wraps the activity_video_call layout, whose root ConstraintLayout is also the only bound view,
 * videoCallContainer, so bind() needs no child lookups and cannot report a missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActivityVideoCallBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout videoCallContainer;

  private ActivityVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout videoCallContainer) {
    this.rootView = rootView;
    this.videoCallContainer = videoCallContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached separately below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView, instead of later inside
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // videoCallContainer is the same object as the root; a root of another type fails with
    // ClassCastException.
    ConstraintLayout videoCallContainer = (ConstraintLayout) rootView;

    return new ActivityVideoCallBinding((ConstraintLayout) rootView,
        videoCallContainer);
  }
}
