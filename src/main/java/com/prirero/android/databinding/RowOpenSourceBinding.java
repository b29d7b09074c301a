/*
 * Binds the row_open_source layout, a RelativeLayout root with one title text. inflate passes the
 * new tree to bind, which returns the binding or throws with the title's resource name if that
 * view is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.datadog.android.R;

import androidx.viewbinding.ViewBindings;

public final class RowOpenSourceBinding {
  private final RelativeLayout rootView;

  public final TextView title;

  private RowOpenSourceBinding(RelativeLayout rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RowOpenSourceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowOpenSourceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated unattached and added to parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(com.prirero.holcim19.R.layout.row_open_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowOpenSourceBinding bind(View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // title is the only required view, so any failure of this block reports this ID.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout.
      return new RowOpenSourceBinding((RelativeLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
