/*
 * Wraps the views of one filter list row. The inflate methods load the row layout and pass its
 * root to bind, or a caller can pass an existing root to bind directly. bind finds four required
 * child views by id and keeps them in final fields, together with the RelativeLayout root. The
 * constructor is private, so every instance comes from bind and holds only non-null views. A
 * failed lookup stops bind at the first missing id and raises a NullPointerException that names
 * it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class FilterExpandableListRowBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout clearGroupContainer;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final TextView labelClear;

  @NonNull
  public final ImageView textIcon;

  /**
   * Returns the same object as getRootLayout, typed as a plain View for callers that need nothing
   * more.
   */
  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  private FilterExpandableListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout clearGroupContainer, @NonNull TextView headerLabel,
      @NonNull TextView labelClear, @NonNull ImageView textIcon) {
    this.rootView = rootView;
    this.clearGroupContainer = clearGroupContainer;
    this.headerLabel = headerLabel;
    this.labelClear = labelClear;
    this.textIcon = textIcon;
  }

  @NonNull
  public final RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a parent.
   */
  @NonNull
  public static FilterExpandableListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterExpandableListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(2131624068, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterExpandableListRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.clear_group_container;
      LinearLayout clearGroupContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clearGroupContainer == null) {
        break missingId;
      }

      id = R.id.header_label;
      TextView headerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.label_clear;
      TextView labelClear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelClear == null) {
        break missingId;
      }

      id = R.id.text_icon;
      ImageView textIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (textIcon == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; a root of any other type throws
      // ClassCastException here.
      return new FilterExpandableListRowBinding((RelativeLayout) rootView, clearGroupContainer,
          headerLabel, labelClear, textIcon);
    }
    // Example: if label_clear is absent, id still holds R.id.label_clear when the block exits, so
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
