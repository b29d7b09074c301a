/*
 * Binds the row_text_double layout, a RelativeLayout root holding an arrow image, a subtitle and a
 * title. inflate builds the view tree and passes its root to bind. bind resolves the three
 * children in a fixed order and returns a holder whose fields are never null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class RowTextDoubleBinding {
  private final RelativeLayout rootView;

  public final ImageView imageArrow;

  public final TextView subtitle;

  public final TextView title;

  private RowTextDoubleBinding(RelativeLayout rootView, ImageView imageArrow, TextView subtitle,
      TextView title) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.subtitle = subtitle;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RowTextDoubleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowTextDoubleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_text_double, parent, false);
    // When attachToParent is true, parent must be non-null or addView cannot be called on it. The
    // one-argument inflate always passes false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowTextDoubleBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_arrow;
      ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowTextDoubleBinding((RelativeLayout) rootView, imageArrow, subtitle, title);
    }
    // For example, if image_arrow and subtitle are found but title is not, id still holds
    // R.id.title here. The message therefore carries title's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
