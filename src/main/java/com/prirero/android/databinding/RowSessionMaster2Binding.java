/*
 * Binds a row whose root is a RelativeLayout to six children found by id: an image, two text
 * fields, two plain views and a title. Inflation always funnels into bind, so the same lookup and
 * error path serve both freshly inflated and existing views. Binding either returns a fully
 * populated instance or throws, naming the first absent child.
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

public final class RowSessionMaster2Binding {
  private final RelativeLayout rootView;

  public final ImageView expander;

  public final TextView number;

  public final View separator;

  public final View sideBar;

  public final TextView start;

  public final TextView title;

  private RowSessionMaster2Binding(RelativeLayout rootView, ImageView expander, TextView number,
      View separator, View sideBar, TextView start, TextView title) {
    this.rootView = rootView;
    this.expander = expander;
    this.number = number;
    this.separator = separator;
    this.sideBar = sideBar;
    this.start = start;
    this.title = title;
  }

  public final RelativeLayout getRoot() {
    return rootView;
  }

  public static RowSessionMaster2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowSessionMaster2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The integer literal is the layout resource handed to the inflater; attaching is done by hand
    // below so bind always sees the row's own root.
    View root = inflater.inflate(2131624384, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, such as a recycled row; its children are checked in the fixed order
   * expander, number, separator, side_bar, start, title.
   */
  public static RowSessionMaster2Binding bind(View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.expander;
      ImageView expander = ViewBindings.findChildViewById(rootView, id);
      if (expander == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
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

      // This id is read from a library's R class instead of the app's R, so the lookup and any
      // error name use that value.
      id = com.datadog.android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout, or this cast throws ClassCastException after
      // every lookup has passed.
      return new RowSessionMaster2Binding((RelativeLayout) rootView, expander, number, separator, sideBar, start, title);
    }
    // id still holds whichever lookup broke out, so getResourceName reports that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
