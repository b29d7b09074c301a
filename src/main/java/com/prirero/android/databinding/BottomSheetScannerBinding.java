/*
 * Binds a bottom sheet layout rooted in a ConstraintLayout: a header frame, a close button, a top
 * line view, a nested scroll view and a FragmentContainerView. inflate produces the view tree and
 * passes its root to bind. bind resolves the five children and throws NullPointerException naming
 * the first one absent. The root is stored twice, as rootView and as bottomSheetFrame, so callers
 * reach the same object through either field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetScannerBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. It is never looked up by id, so it can never be the view named in a
   * missing-view error.
   */
  public final ConstraintLayout bottomSheetFrame;

  public final NestedScrollView bottomSheetNestedScrollView;

  public final ImageButton closeSheetButton;

  public final FrameLayout header;

  public final FragmentContainerView nav;

  public final View topLineView;

  private BottomSheetScannerBinding(ConstraintLayout rootView,
      ConstraintLayout bottomSheetFrame,
      NestedScrollView bottomSheetNestedScrollView, ImageButton closeSheetButton,
      FrameLayout header, FragmentContainerView nav, View topLineView) {
    this.rootView = rootView;
    this.bottomSheetFrame = bottomSheetFrame;
    this.bottomSheetNestedScrollView = bottomSheetNestedScrollView;
    this.closeSheetButton = closeSheetButton;
    this.header = header;
    this.nav = nav;
    this.topLineView = topLineView;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final ConstraintLayout getRootView() {
    return rootView;
  }

  public static BottomSheetScannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetScannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is the sheet layout itself; with attachToParent true,
    // a null parent makes addView throw.
    View root = inflater.inflate(2131624008, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetScannerBinding bind(View rootView) {
    // The root view doubles as the bottom sheet frame; the other views are looked up and
    // the first one missing leaves the block with its id.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is checked.
      ConstraintLayout bottomSheetFrame = (ConstraintLayout) rootView;

      id = R.id.bottomSheetNestedScrollView;
      NestedScrollView bottomSheetNestedScrollView =
          (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetNestedScrollView == null) {
        break missingId;
      }

      id = R.id.closeSheetButton;
      ImageButton closeSheetButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeSheetButton == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nav;
      FragmentContainerView nav = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.topLineView;
      View topLineView = ViewBindings.findChildViewById(rootView, id);
      if (topLineView == null) {
        break missingId;
      }

      return new BottomSheetScannerBinding((ConstraintLayout) rootView, bottomSheetFrame,
          bottomSheetNestedScrollView, closeSheetButton, header, nav, topLineView);
    }
    // For example, if nav is found but topLineView is not, id was last set to topLineView and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
