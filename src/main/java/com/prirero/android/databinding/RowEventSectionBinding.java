/*
 * Wraps a section header layout that is a single TextView, so title and getRoot are one and the
 * same view. bind only rejects null and casts, doing no child lookup.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class RowEventSectionBinding {
  private final TextView rootView;

  public final TextView title;

  private RowEventSectionBinding(TextView rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  public TextView getRoot() {
    return rootView;
  }

  public static RowEventSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowEventSectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131624369, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowEventSectionBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with ClassCastException, not the
    // NullPointerException used for null.
    TextView title = (TextView) rootView;

    return new RowEventSectionBinding((TextView) rootView, title);
  }
}
