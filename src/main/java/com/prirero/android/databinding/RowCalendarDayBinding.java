/*
 * Binds a calendar day cell whose RelativeLayout root also serves as dayLayoutContainer, plus the
 * day and dayOfWeek TextViews and a selection View. inflate loads the layout and passes its root
 * to bind. bind finds the children in the order day, dayOfWeek, selection, and at the first one
 * absent it throws NullPointerException naming that id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class RowCalendarDayBinding {
  private final RelativeLayout rootView;

  public final TextView day;

  public final RelativeLayout dayLayoutContainer;

  public final TextView dayOfWeek;

  public final View selection;

  private RowCalendarDayBinding(RelativeLayout rootView, TextView day,
      RelativeLayout dayLayoutContainer, TextView dayOfWeek, View selection) {
    this.rootView = rootView;
    this.day = day;
    this.dayLayoutContainer = dayLayoutContainer;
    this.dayOfWeek = dayOfWeek;
    this.selection = selection;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RowCalendarDayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowCalendarDayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131624364, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowCalendarDayBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.day;
      TextView day = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      // dayLayoutContainer needs no lookup because it is the root. getRoot and this field return
      // the same object, and it can never be the missing id.
      RelativeLayout dayLayoutContainer = (RelativeLayout) rootView;

      id = R.id.dayOfWeek;
      TextView dayOfWeek = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      id = R.id.selection;
      // selection is kept as a plain View, so a view of any type under that id passes, with no
      // cast.
      View selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      return new RowCalendarDayBinding((RelativeLayout) rootView, day, dayLayoutContainer,
          dayOfWeek, selection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
