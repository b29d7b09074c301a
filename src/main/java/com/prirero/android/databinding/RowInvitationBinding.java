/*
 * Binds the row_invitation layout, a LinearLayout root holding two text views, actcode and name.
 * inflate builds the view tree and passes it to bind. bind resolves both children by ID and either
 * returns a complete binding or throws with the name of the missing view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class RowInvitationBinding {
  private final LinearLayout rootView;

  public final TextView actcode;

  public final TextView name;

  private RowInvitationBinding(LinearLayout rootView, TextView actcode, TextView name) {
    this.rootView = rootView;
    this.actcode = actcode;
    this.name = name;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowInvitationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent with attachToParent false still lets the inflater build layout params from
   * it. Passing true with a null parent fails at addView.
   */
  public static RowInvitationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowInvitationBinding bind(View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // actcode is checked first, so when both views are missing the error names actcode only.
      id = R.id.actcode;
      TextView actcode = ViewBindings.findChildViewById(rootView, id);
      if (actcode == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a LinearLayout.
      return new RowInvitationBinding((LinearLayout) rootView, actcode, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
