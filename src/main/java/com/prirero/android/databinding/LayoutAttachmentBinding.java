/*
 * Binds a layout whose root is a WrappingLayout containing an IconView, a LinearLayout and two
 * TextViews. bind looks these up under R.id.ivIcon, R.id.textContainer, R.id.tvDescription and
 * R.id.tvTitle in that order. It throws a NullPointerException naming the first one that is
 * absent. wrappingLayout is taken from the root itself, so it duplicates rootView. inflate only
 * creates the tree, optionally attaches it and delegates to bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;
import o.IconView;
import o.WrappingLayout;

public final class LayoutAttachmentBinding {
  @NonNull
  public final IconView ivIcon;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WrappingLayout wrappingLayout;

  /**
   * Typed as WrappingLayout, so getRootView returns it without a cast while getRoot widens it to
   * View.
   */
  @NonNull
  private final WrappingLayout rootView;

  private LayoutAttachmentBinding(@NonNull WrappingLayout rootView, @NonNull IconView ivIcon,
      @NonNull LinearLayout textContainer, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle, @NonNull WrappingLayout wrappingLayout) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.textContainer = textContainer;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.wrappingLayout = wrappingLayout;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final WrappingLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still not attaching lets the inflater give the root the parent's layout
    // parameters.
    View root = inflater.inflate(2131624160, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAttachmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivIcon;
      IconView ivIcon = (IconView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // tvDescription is checked before tvTitle, so if both are absent the message names
      // tvDescription.
      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assigned after the four lookups. Any missing child breaks out before this cast runs, so a
      // wrong root type shows up only when all children exist.
      WrappingLayout wrappingLayout = (WrappingLayout) rootView;

      return new LayoutAttachmentBinding((WrappingLayout) rootView, ivIcon, textContainer,
          tvDescription, tvTitle, wrappingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
