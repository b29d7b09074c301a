/*
 * Binds a row rooted in a RelativeLayout to the same nine children, types and lookup order as
 * RowSessionRegular2Binding, inflating a layout resource given by its own integer literal. Both
 * inflate overloads produce the root and pass it to bind. bind returns an instance only when every
 * child is found and otherwise throws a NullPointerException that names the first missing
 * resource.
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

public final class RowSessionTrack2Binding {
  /**
   * Private and returned only by getRoot, typed as the row's RelativeLayout root.
   */
  private final RelativeLayout rootView;

  public final ImageView checkmark;

  public final TextView end;

  public final LinearLayout layoutHours;

  public final View separator;

  public final View sideBar;

  public final TextView start;

  public final TextView subtitle;

  public final TextView tag;

  public final TextView title;

  private RowSessionTrack2Binding(RelativeLayout rootView, ImageView checkmark, TextView end,
      LinearLayout layoutHours, View separator, View sideBar, TextView start, TextView subtitle,
      TextView tag, TextView title) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.end = end;
    this.layoutHours = layoutHours;
    this.separator = separator;
    this.sideBar = sideBar;
    this.start = start;
    this.subtitle = subtitle;
    this.tag = tag;
    this.title = title;
  }

  public final RelativeLayout getRoot() {
    return rootView;
  }

  public static RowSessionTrack2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowSessionTrack2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached; when attachToParent is true the row is added to the parent below, which
    // must then be non-null.
    View root = inflater.inflate(2131624388, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowSessionTrack2Binding bind(View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    // Example: a row lacking only side_bar passes checkmark, end, layout_hours and separator, then
    // breaks with id at R.id.side_bar; start, subtitle, tag and title are not checked.
    missingId: {
      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      // Assigned to a LinearLayout, so a view with this id of another type fails with
      // ClassCastException here, before any null check.
      id = R.id.layout_hours;
      LinearLayout layoutHours = ViewBindings.findChildViewById(rootView, id);
      if (layoutHours == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.side_bar;
      View sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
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

      id = com.datadog.android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowSessionTrack2Binding((RelativeLayout) rootView, checkmark, end, layoutHours,
          separator, sideBar, start, subtitle, tag, title);
    }
    // getResourceName turns the stored id into its full package:type/name form for the message, so
    // the error points at one specific view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
