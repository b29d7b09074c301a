/*
 * Wraps the activity_virtual_session layout, whose single bound view, virtualSessionContainer, is
 * the root ConstraintLayout itself; bind() only checks for null and casts, with no lookups by id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActivityVirtualSessionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout virtualSessionContainer;

  private ActivityVirtualSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout virtualSessionContainer) {
    this.rootView = rootView;
    this.virtualSessionContainer = virtualSessionContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirtualSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps layout params from a non-null parent while leaving
    // attachment to the branch below, where the parent must not be null.
    View root = inflater.inflate(R.layout.activity_virtual_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualSessionBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up pointing at this one view; a root that is not a ConstraintLayout throws
    // ClassCastException.
    ConstraintLayout virtualSessionContainer = (ConstraintLayout) rootView;

    return new ActivityVirtualSessionBinding((ConstraintLayout) rootView,
        virtualSessionContainer);
  }
}
