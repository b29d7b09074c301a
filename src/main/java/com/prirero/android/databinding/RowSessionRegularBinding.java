/*
 * Binds a row whose root is a RelativeLayout to seven children: two images, a separator view and
 * four text fields. Inflation never attaches through the inflater; it adds the row to the parent
 * itself when asked and always ends in bind. bind checks the children in order and either returns
 * an instance with all seven fields set or throws for the first one it cannot find.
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

public final class RowSessionRegularBinding {
  private final RelativeLayout rootView;

  public final ImageView imageArrow;

  public final ImageView imageOrangeCheck;

  public final View separator;

  public final TextView start;

  public final TextView subtitle;

  public final TextView tag;

  public final TextView title;

  private RowSessionRegularBinding(RelativeLayout rootView, ImageView imageArrow,
      ImageView imageOrangeCheck, View separator, TextView start, TextView subtitle, TextView tag,
      TextView title) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.imageOrangeCheck = imageOrangeCheck;
    this.separator = separator;
    this.start = start;
    this.subtitle = subtitle;
    this.tag = tag;
    this.title = title;
  }

  public final RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so parent may be left out entirely on this path.
   */
  public static RowSessionRegularBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowSessionRegularBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The integer literal is the layout resource to inflate; attachment is left to the check
    // below.
    View root = inflater.inflate(2131624385, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowSessionRegularBinding bind(View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    // Example: if image_arrow is found but image_orange_check is not, id stays at
    // R.id.image_orange_check and the remaining five lookups are skipped.
    missingId: {
      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.image_orange_check;
      ImageView imageOrangeCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageOrangeCheck == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // The id for the title is read from a library's R class, not the app's.
      id = com.datadog.android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowSessionRegularBinding((RelativeLayout) rootView, imageArrow, imageOrangeCheck,
          separator, start, subtitle, tag, title);
    }
    // Only reached through a break, so id always names a view that was looked up and came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
