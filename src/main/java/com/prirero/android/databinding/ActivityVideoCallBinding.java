package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.holcim19.R;

import o.PointerInteropFilter$pointerInputFilter$1$dispatchToView$3;

/**
 * Binding for the activity_video_call layout, whose root is also videoCallContainer.
 */
public final class ActivityVideoCallBinding {
  @NonNull
  private final PointerInteropFilter$pointerInputFilter$1$dispatchToView$3 rootView;

  @NonNull
  public final PointerInteropFilter$pointerInputFilter$1$dispatchToView$3 videoCallContainer;

  private ActivityVideoCallBinding(@NonNull PointerInteropFilter$pointerInputFilter$1$dispatchToView$3 rootView,
      @NonNull PointerInteropFilter$pointerInputFilter$1$dispatchToView$3 videoCallContainer) {
    this.rootView = rootView;
    this.videoCallContainer = videoCallContainer;
  }

  @NonNull
  public PointerInteropFilter$pointerInputFilter$1$dispatchToView$3 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    // No child views are looked up, so this null check is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    PointerInteropFilter$pointerInputFilter$1$dispatchToView$3 videoCallContainer = (PointerInteropFilter$pointerInputFilter$1$dispatchToView$3) rootView;

    return new ActivityVideoCallBinding((PointerInteropFilter$pointerInputFilter$1$dispatchToView$3) rootView,
        videoCallContainer);
  }
}
