/*
 * Binds a row with a RelativeLayout root, an image and an arrow ImageView, and title and subtitle
 * TextViews; the root is also exposed as rowImgDoubleContainer. inflate loads the layout, adds it
 * to the parent only when asked, and passes the root to bind. bind looks up image, image_arrow,
 * subtitle and title in that order, and throws NullPointerException with the first missing id's
 * resource name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.datadog.android.R;

import androidx.viewbinding.ViewBindings;

/**
 * Here the imported R is com.datadog.android.R, so image and title use it. image_arrow and
 * subtitle use the fully named com.prirero.holcim19.R.
 */
public final class RowImgDoubleTextBinding {
  private final RelativeLayout rootView;

  public final ImageView image;

  public final ImageView imageArrow;

  public final RelativeLayout rowImgDoubleContainer;

  public final TextView subtitle;

  public final TextView title;

  private RowImgDoubleTextBinding(RelativeLayout rootView, ImageView image, ImageView imageArrow,
      RelativeLayout rowImgDoubleContainer, TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageArrow = imageArrow;
    this.rowImgDoubleContainer = rowImgDoubleContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RowImgDoubleTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowImgDoubleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The third argument stays false so the inflater returns the row root itself. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(2131624372, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowImgDoubleTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.prirero.holcim19.R.id.image_arrow;
      ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      // rowImgDoubleContainer is the root cast again, not a child lookup, so it cannot be missing.
      // At this point id still holds image_arrow.
      RelativeLayout rowImgDoubleContainer = (RelativeLayout) rootView;

      id = com.prirero.holcim19.R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast twice, here and above, so rootView and rowImgDoubleContainer both
      // reference the same RelativeLayout.
      return new RowImgDoubleTextBinding((RelativeLayout) rootView, image, imageArrow,
          rowImgDoubleContainer, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
