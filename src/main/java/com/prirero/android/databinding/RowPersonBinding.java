/*
 * Binds the row_person layout: a ConstraintLayout root holding an ImageLayerView image, an arrow
 * image, and position, subtitle and title texts. inflate hands the new tree to bind. bind resolves
 * the children by ID in order and throws at the first one missing. The rowPersonContainer field is
 * the root itself, not a separate child, so it and getRoot return the same object.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.datadog.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import o.ImageLayerView;
import androidx.viewbinding.ViewBindings;

public final class RowPersonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageLayerView image;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView position;

  /**
   * This is the same object as rootView; it is cast from the root rather than looked up by ID.
   */
  @NonNull
  public final ConstraintLayout rowPersonContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowPersonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageLayerView image,
      @NonNull ImageView imageArrow, @NonNull TextView position,
      @NonNull ConstraintLayout rowPersonContainer, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageArrow = imageArrow;
    this.position = position;
    this.rowPersonContainer = rowPersonContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached and added to parent only on request; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(com.prirero.holcim19.R.layout.row_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPersonBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // The lookups run image, image_arrow, position, subtitle, title. A tree lacking position and
    // title reports position.
    missingId: {
      id = R.id.image;
      ImageLayerView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.prirero.holcim19.R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = com.prirero.holcim19.R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      // The container is not looked up, so it can never be the reported missing ID. A root that is
      // not a ConstraintLayout throws ClassCastException here, before subtitle and title are
      // checked.
      ConstraintLayout rowPersonContainer = (ConstraintLayout) rootView;
      id = com.prirero.holcim19.R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowPersonBinding((ConstraintLayout) rootView, image, imageArrow, position,
          rowPersonContainer, subtitle, title);
    }
    // getResourceName builds the message from the last id tried and throws
    // Resources.NotFoundException if these resources do not define that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
