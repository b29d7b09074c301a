/*
 * Binds a placeholder row: a LinearLayout root holding a single view_empty child, kept as a plain
 * View. inflate loads and optionally attaches the layout. bind then finds that one child or throws
 * NullPointerException with its resource name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class RowEmptyBinding {
  private final LinearLayout rootView;

  public final View viewEmpty;

  private RowEmptyBinding(LinearLayout rootView, View viewEmpty) {
    this.rootView = rootView;
    this.viewEmpty = viewEmpty;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131624367, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowEmptyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.view_empty;
      // With only one required child, the id reported on failure can only be view_empty. The
      // LinearLayout cast at the return throws ClassCastException for a root of another type.
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      return new RowEmptyBinding((LinearLayout) rootView, viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
