/*
 * Binds a FrameLayout-rooted layout that holds a CameraX PreviewView: inflate optionally attaches
 * the new tree to a parent and then calls bind, which finds the preview by id and stores the root
 * twice, as rootView and as cameraSurfaceFrame. A missing preview aborts with a
 * NullPointerException naming its id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentScannerCameraBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView cameraPreviewView;

  /**
   * Same object as the root; bind casts rootView into it instead of searching.
   */
  @NonNull
  public final FrameLayout cameraSurfaceFrame;

  private FragmentScannerCameraBinding(@NonNull FrameLayout rootView,
      @NonNull PreviewView cameraPreviewView, @NonNull FrameLayout cameraSurfaceFrame) {
    this.rootView = rootView;
    this.cameraPreviewView = cameraPreviewView;
    this.cameraSurfaceFrame = cameraSurfaceFrame;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout resource of this binding
    View root = inflater.inflate(2131624136, parent, false);
    // parent must be non-null when attachToParent is true, because the inflater itself is always
    // told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerCameraBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message
    int id;
    missingId: {
      id = R.id.cameraPreviewView;
      PreviewView cameraPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewView == null) {
        break missingId;
      }

      // ClassCastException here if the inflated root is not a FrameLayout.
      FrameLayout cameraSurfaceFrame = (FrameLayout) rootView;

      return new FragmentScannerCameraBinding((FrameLayout) rootView, cameraPreviewView,
          cameraSurfaceFrame);
    }
    // Only reached when the preview lookup failed, so id here is always R.id.cameraPreviewView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
