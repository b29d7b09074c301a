/*
 * Binds row_video_call_active_speaker, a ConstraintLayout row. It has two sets of a FrameLayout
 * container, a name text and a short-name text, prefixed main and top. It also has an embedded
 * label, a top_active frame and a VideoContainerView with id wrap_top_container. inflate creates
 * the tree, and bind resolves all nine children in declaration order. bind returns a holder only
 * when every child is present, so callers can use each field without null checks; otherwise it
 * throws before any holder exists.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import o.VideoContainerView;

public final class RowVideoCallActiveSpeakerBinding {
  private final ConstraintLayout rootView;

  public final TextView embeddedLabel;

  public final FrameLayout mainContainer;

  public final TextView mainName;

  public final TextView mainShortName;

  public final FrameLayout topActive;

  public final FrameLayout topContainer;

  public final TextView topName;

  public final TextView topShortName;

  public final VideoContainerView wrapTopContainer;

  /**
   * Takes the root and all nine children already resolved; it is private, so bind is the only path
   * to an instance.
   */
  private RowVideoCallActiveSpeakerBinding(ConstraintLayout rootView, TextView embeddedLabel,
      FrameLayout mainContainer, TextView mainName, TextView mainShortName, FrameLayout topActive,
      FrameLayout topContainer, TextView topName, TextView topShortName,
      VideoContainerView wrapTopContainer) {
    this.rootView = rootView;
    this.embeddedLabel = embeddedLabel;
    this.mainContainer = mainContainer;
    this.mainName = mainName;
    this.mainShortName = mainShortName;
    this.topActive = topActive;
    this.topContainer = topContainer;
    this.topName = topName;
    this.topShortName = topShortName;
    this.wrapTopContainer = wrapTopContainer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RowVideoCallActiveSpeakerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowVideoCallActiveSpeakerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is not attached during inflation even when a parent is given, because the parent
    // only supplies layout params. Attaching happens in the next step, if requested.
    View root = inflater.inflate(R.layout.row_video_call_active_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching, so after a break, id still holds the view that
   * failed. A view of an unexpected class makes its cast throw ClassCastException instead of
   * reaching the missing-view message.
   */
  public static RowVideoCallActiveSpeakerBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.embedded_label;
      TextView embeddedLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (embeddedLabel == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_name;
      TextView mainName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainName == null) {
        break missingId;
      }

      id = R.id.main_short_name;
      TextView mainShortName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainShortName == null) {
        break missingId;
      }

      id = R.id.top_active;
      FrameLayout topActive = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topActive == null) {
        break missingId;
      }

      id = R.id.top_container;
      FrameLayout topContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.top_name;
      TextView topName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topName == null) {
        break missingId;
      }

      id = R.id.top_short_name;
      TextView topShortName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topShortName == null) {
        break missingId;
      }

      id = R.id.wrap_top_container;
      // The result is cast to VideoContainerView, so the view with this id must be of that type or
      // a subtype.
      VideoContainerView wrapTopContainer =
          (VideoContainerView) ViewBindings.findChildViewById(rootView, id);
      if (wrapTopContainer == null) {
        break missingId;
      }

      return new RowVideoCallActiveSpeakerBinding((ConstraintLayout) rootView, embeddedLabel,
          mainContainer, mainName, mainShortName, topActive, topContainer, topName, topShortName,
          wrapTopContainer);
    }
    // Reached only through a break. For example, if the first seven lookups succeed but
    // top_short_name is absent, the exception names top_short_name, and wrap_top_container is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
