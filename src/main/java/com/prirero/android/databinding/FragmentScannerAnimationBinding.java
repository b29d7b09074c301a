/*
 * Binds one ConstraintLayout-rooted layout: inflate creates the view tree, optionally attaches it
 * to a parent and hands it to bind, which collects sixteen child views plus the root into
 * immutable public fields. Lookups stop at the first missing id and report it by resource name in
 * a NullPointerException. The root fills both the private rootView and the public
 * cameraSurfaceFrame, so those two always refer to the same object. Most views are typed as plain
 * View, while the guidelines, group, progress bar, card and label keep their specific classes.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

public final class FragmentScannerAnimationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so its assignment in bind cannot fail on class and callers get only base
   * View methods without a cast.
   */
  @NonNull
  public final View bottomOverlay;

  @NonNull
  public final View bottomQrBorder;

  /**
   * Not a child view: bind casts the root into this field, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout cameraSurfaceFrame;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final View leftOverlay;

  @NonNull
  public final View leftQrBorder;

  /**
   * A ConstraintLayout Group helper; the views it covers are listed in the layout, not here, and
   * bind only checks that the helper exists.
   */
  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final CardView progressBackground;

  @NonNull
  public final View qrWindow;

  @NonNull
  public final View qrWindowOverlay;

  @NonNull
  public final View rightOverlay;

  @NonNull
  public final View rightQrBorder;

  @NonNull
  public final TextView scanningLabel;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final View topOverlay;

  @NonNull
  public final View topQrBorder;

  private FragmentScannerAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomOverlay, @NonNull View bottomQrBorder,
      @NonNull ConstraintLayout cameraSurfaceFrame, @NonNull Guideline endGuideline,
      @NonNull View leftOverlay, @NonNull View leftQrBorder, @NonNull Group loadingGroup,
      @NonNull ProgressBar loadingProgressBar, @NonNull CardView progressBackground,
      @NonNull View qrWindow, @NonNull View qrWindowOverlay, @NonNull View rightOverlay,
      @NonNull View rightQrBorder, @NonNull TextView scanningLabel,
      @NonNull Guideline startGuideline, @NonNull View topOverlay,
      @NonNull View topQrBorder) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.bottomQrBorder = bottomQrBorder;
    this.cameraSurfaceFrame = cameraSurfaceFrame;
    this.endGuideline = endGuideline;
    this.leftOverlay = leftOverlay;
    this.leftQrBorder = leftQrBorder;
    this.loadingGroup = loadingGroup;
    this.loadingProgressBar = loadingProgressBar;
    this.progressBackground = progressBackground;
    this.qrWindow = qrWindow;
    this.qrWindowOverlay = qrWindowOverlay;
    this.rightOverlay = rightOverlay;
    this.rightQrBorder = rightQrBorder;
    this.scanningLabel = scanningLabel;
    this.startGuideline = startGuideline;
    this.topOverlay = topOverlay;
    this.topQrBorder = topQrBorder;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the layout's root parameters are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout resource of this binding
    View root = inflater.inflate(2131624135, parent, false);
    // The inflater never attaches; the view is added here, after parent supplied layout
    // parameters. parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A failure in bind leaves the view already added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static FragmentScannerAnimationBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message
    int id;
    // Lookups run in the alphabetical order of the field names, and id is set before each one, so
    // with several views absent the message names the earliest. Example: if both topOverlay and
    // leftOverlay are missing, the break happens at leftOverlay and id still holds
    // R.id.leftOverlay.
    missingId: {
      id = R.id.bottomOverlay;
      // The search covers views beneath rootView, and the result is cast to the declared type, so
      // a view with the right id but a different class raises ClassCastException before the null
      // check.
      View bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = R.id.bottomQrBorder;
      View bottomQrBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomQrBorder == null) {
        break missingId;
      }

      // Cast without a lookup; throws ClassCastException if the inflated root is not a
      // ConstraintLayout.
      ConstraintLayout cameraSurfaceFrame = (ConstraintLayout) rootView;

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.leftOverlay;
      View leftOverlay = ViewBindings.findChildViewById(rootView, id);
      if (leftOverlay == null) {
        break missingId;
      }

      id = R.id.leftQrBorder;
      View leftQrBorder = ViewBindings.findChildViewById(rootView, id);
      if (leftQrBorder == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      CardView progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.qrWindow;
      View qrWindow = ViewBindings.findChildViewById(rootView, id);
      if (qrWindow == null) {
        break missingId;
      }

      id = R.id.qrWindowOverlay;
      View qrWindowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (qrWindowOverlay == null) {
        break missingId;
      }

      id = R.id.rightOverlay;
      View rightOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rightOverlay == null) {
        break missingId;
      }

      id = R.id.rightQrBorder;
      View rightQrBorder = ViewBindings.findChildViewById(rootView, id);
      if (rightQrBorder == null) {
        break missingId;
      }

      id = R.id.scanningLabel;
      TextView scanningLabel = ViewBindings.findChildViewById(rootView, id);
      if (scanningLabel == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.topOverlay;
      View topOverlay = ViewBindings.findChildViewById(rootView, id);
      if (topOverlay == null) {
        break missingId;
      }

      id = R.id.topQrBorder;
      View topQrBorder = ViewBindings.findChildViewById(rootView, id);
      if (topQrBorder == null) {
        break missingId;
      }

      // Only reached when every one of the sixteen lookups succeeded.
      return new FragmentScannerAnimationBinding((ConstraintLayout) rootView, bottomOverlay,
          bottomQrBorder, cameraSurfaceFrame, endGuideline, leftOverlay, leftQrBorder, loadingGroup,
          loadingProgressBar, progressBackground, qrWindow, qrWindowOverlay, rightOverlay,
          rightQrBorder, scanningLabel, startGuideline, topOverlay, topQrBorder);
    }
    // getResourceName turns the stored id into its package:type/entry form, which becomes the tail
    // of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
