/*
 * Binds row_video_call_pax, a ConstraintLayout row with an image and two texts, pax_name and
 * pax_name_img. inflate creates the tree and calls bind. bind looks up the three children in turn
 * and returns a holder only when all of them are present.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowVideoCallPaxBinding {
  private final ConstraintLayout rootView;

  public final ImageView paxImg;

  public final TextView paxName;

  public final TextView paxNameImg;

  /**
   * Private, so a holder exists only after bind has found all three views.
   */
  private RowVideoCallPaxBinding(ConstraintLayout rootView, ImageView paxImg, TextView paxName,
      TextView paxNameImg) {
    this.rootView = rootView;
    this.paxImg = paxImg;
    this.paxName = paxName;
    this.paxNameImg = paxNameImg;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RowVideoCallPaxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowVideoCallPaxBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root itself. With true,
    // the inflater would return the parent instead, and the cast in bind would not receive the
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.row_video_call_pax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowVideoCallPaxBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pax_img;
      ImageView paxImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (paxImg == null) {
        break missingId;
      }

      id = R.id.pax_name;
      TextView paxName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paxName == null) {
        break missingId;
      }

      id = R.id.pax_name_img;
      TextView paxNameImg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paxNameImg == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; binding a root of any other type
      // throws ClassCastException here.
      return new RowVideoCallPaxBinding((ConstraintLayout) rootView, paxImg, paxName, paxNameImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
