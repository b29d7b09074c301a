/*
 * Binds the agenda indicator strip that the banner, master and regular rows bind on their
 * indicator child. Its layout is a LinearLayout root holding one required red_circle view. Because
 * those rows call bind directly, a missing red_circle makes their bind fail with this class's
 * message.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class RowAgendaIndicatorBinding {
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so no subclass methods are assumed.
   */
  public final View redCircle;

  /**
   * Same object as the root.
   */
  public final LinearLayout rowAgendaIndicator;

  private RowAgendaIndicatorBinding(LinearLayout rootView, View redCircle,
      LinearLayout rowAgendaIndicator) {
    this.rootView = rootView;
    this.redCircle = redCircle;
    this.rowAgendaIndicator = rowAgendaIndicator;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final LinearLayout getRootView() {
    return rootView;
  }

  public static RowAgendaIndicatorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowAgendaIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(2131624358, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowAgendaIndicatorBinding bind(View rootView) {
    // On a missing view, id holds the ID reported in the exception.
    int id;
    missingId: {
      // This is the only lookup, so on a break id is always red_circle.
      id = R.id.red_circle;
      View redCircle = ViewBindings.findChildViewById(rootView, R.id.red_circle);
      if (redCircle == null) {
        break missingId;
      }


      // The cast comes after the lookup, so a missing red_circle is reported before a wrong root
      // type would be.
      LinearLayout rowAgendaIndicator = (LinearLayout) rootView;

      return new RowAgendaIndicatorBinding((LinearLayout) rootView, redCircle,
          rowAgendaIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
