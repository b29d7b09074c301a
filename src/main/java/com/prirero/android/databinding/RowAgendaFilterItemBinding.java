/*
 * Binds a filter item row whose whole layout is a single CheckableItemView. bind therefore makes
 * no child lookups, and the root also serves as the checkbox.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import views.CheckableItemView;

public final class RowAgendaFilterItemBinding {
  private final CheckableItemView rootView;

  /**
   * Same instance as rootView.
   */
  public final CheckableItemView checkbox;

  private RowAgendaFilterItemBinding(CheckableItemView rootView, CheckableItemView checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final CheckableItemView getRootView() {
    return rootView;
  }

  public static RowAgendaFilterItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowAgendaFilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(2131624357, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowAgendaFilterItemBinding bind(View rootView) {
    // With no lookup to report, a null root is the only failure checked here. A root of another
    // type instead fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CheckableItemView checkbox = (CheckableItemView) rootView;

    return new RowAgendaFilterItemBinding((CheckableItemView) rootView, checkbox);
  }
}
