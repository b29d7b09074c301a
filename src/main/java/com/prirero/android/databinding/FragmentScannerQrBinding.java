/*
 * Binds a FrameLayout-rooted layout with a background overlay and two ImageLayerView children.
 * inflate optionally attaches the new tree to a parent and then calls bind, which looks up
 * backgroundOverlay, qrAvatar and qrContainer in that order and throws a NullPointerException
 * naming the first one absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.holcim19.R;

import o.ImageLayerView;
import androidx.viewbinding.ViewBindings;

public final class FragmentScannerQrBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so bind's assignment cannot fail on class.
   */
  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final ImageLayerView qrAvatar;

  @NonNull
  public final ImageLayerView qrContainer;

  private FragmentScannerQrBinding(@NonNull FrameLayout rootView, @NonNull View backgroundOverlay,
      @NonNull ImageLayerView qrAvatar, @NonNull ImageLayerView qrContainer) {
    this.rootView = rootView;
    this.backgroundOverlay = backgroundOverlay;
    this.qrAvatar = qrAvatar;
    this.qrContainer = qrContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout resource of this binding
    View root = inflater.inflate(2131624138, parent, false);
    // Attaching is done here, not by the inflater; parent must be non-null when attachToParent is
    // true, and a later bind failure leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerQrBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message
    int id;
    missingId: {
      id = R.id.backgroundOverlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.qrAvatar;
      ImageLayerView qrAvatar = ViewBindings.findChildViewById(rootView, id);
      if (qrAvatar == null) {
        break missingId;
      }

      id = R.id.qrContainer;
      // Both ImageLayerView lookups are cast to that class, so a view with either id but another
      // class throws ClassCastException instead of reaching the null check.
      ImageLayerView qrContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout for the private field and is exposed only through getRoot.
      return new FragmentScannerQrBinding((FrameLayout) rootView, backgroundOverlay, qrAvatar,
          qrContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
