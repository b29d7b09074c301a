package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.holcim19.R;

import o.PointerInteropFilter$pointerInputFilter$1$dispatchToView$3;

/**
 * Binding for the activity_virtual_session layout, whose root is also virtualSessionContainer.
 */
public final class ActivityVirtualSessionBinding {
  @NonNull
  private final PointerInteropFilter$pointerInputFilter$1$dispatchToView$3 rootView;

  @NonNull
  public final PointerInteropFilter$pointerInputFilter$1$dispatchToView$3 virtualSessionContainer;

  private ActivityVirtualSessionBinding(@NonNull PointerInteropFilter$pointerInputFilter$1$dispatchToView$3 rootView,
      @NonNull PointerInteropFilter$pointerInputFilter$1$dispatchToView$3 virtualSessionContainer) {
    this.rootView = rootView;
    this.virtualSessionContainer = virtualSessionContainer;
  }

  @NonNull
  public PointerInteropFilter$pointerInputFilter$1$dispatchToView$3 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirtualSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_virtual_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualSessionBinding bind(@NonNull View rootView) {
    // No child views are looked up, so this null check is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here. There is no missing-ID message for
    // this case.
    PointerInteropFilter$pointerInputFilter$1$dispatchToView$3 virtualSessionContainer = (PointerInteropFilter$pointerInputFilter$1$dispatchToView$3) rootView;

    return new ActivityVirtualSessionBinding((PointerInteropFilter$pointerInputFilter$1$dispatchToView$3) rootView,
        virtualSessionContainer);
  }
}
