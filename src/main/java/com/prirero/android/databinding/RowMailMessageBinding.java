/*
 * Gives typed access to seven views of the row_mail_message layout under a RelativeLayout root:
 * body, subtitle, time and title texts, an arrow image, an orb image and a mail_text LinearLayout.
 * inflate creates the tree and hands it to bind. bind resolves each child by ID in a fixed order
 * and stops at the first one it cannot find, throwing with that view's resource name. A binding is
 * built only when every view is found, so callers can use its fields without null checks.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class RowMailMessageBinding {
  private final RelativeLayout rootView;

  public final TextView body;

  public final ImageView imageArrow;

  public final ImageView imageOrb;

  /**
   * Typed as a LinearLayout, so a layout that gives mail_text another view class fails with
   * ClassCastException when it is bound.
   */
  public final LinearLayout mailText;

  public final TextView subtitle;

  public final TextView time;

  public final TextView title;

  private RowMailMessageBinding(RelativeLayout rootView, TextView body, ImageView imageArrow,
      ImageView imageOrb, LinearLayout mailText, TextView subtitle, TextView time, TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.imageArrow = imageArrow;
    this.imageOrb = imageOrb;
    this.mailText = mailText;
    this.subtitle = subtitle;
    this.time = time;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RowMailMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching and added to parent only when attachToParent is true,
   * which then requires a non-null parent.
   */
  public static RowMailMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_mail_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowMailMessageBinding bind(View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // The checks run body, image_arrow, image_orb, mail_text, subtitle, time, title. If both
    // image_orb and time are missing, id stops at image_orb and only that name is reported.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.image_orb;
      ImageView imageOrb = ViewBindings.findChildViewById(rootView, id);
      if (imageOrb == null) {
        break missingId;
      }

      id = R.id.mail_text;
      LinearLayout mailText = ViewBindings.findChildViewById(rootView, id);
      if (mailText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast assumes a RelativeLayout root.
      return new RowMailMessageBinding((RelativeLayout) rootView, body, imageArrow, imageOrb,
          mailText, subtitle, time, title);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
