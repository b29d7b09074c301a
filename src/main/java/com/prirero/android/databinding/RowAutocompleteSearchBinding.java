/*
 * Binds a row layout with a LinearLayout root and two TextView children, hint and text. inflate
 * loads the layout and hands its root to bind, which looks up each child by id and builds the
 * holder, or throws when a child is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class RowAutocompleteSearchBinding {
  private final LinearLayout rootView;

  public final TextView hint;

  public final TextView text;

  private RowAutocompleteSearchBinding(LinearLayout rootView, TextView hint, TextView text) {
    this.rootView = rootView;
    this.hint = hint;
    this.text = text;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowAutocompleteSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowAutocompleteSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false as the third argument makes the inflater return the layout's own root rather
    // than the parent. Attaching is done by addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(2131624362, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowAutocompleteSearchBinding bind(View rootView) {
    int id;
    // id always holds the id of the last lookup, so when a break leaves this block the message
    // below names the child that was not found.
    missingId: {
      id = R.id.hint;
      TextView hint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // The text id comes from com.datadog.android.R, not from the app's R imported above.
      id = com.datadog.android.R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new RowAutocompleteSearchBinding((LinearLayout) rootView, hint, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
