/*
 * Binds a list row in a ConstraintLayout that shows an account name in a TextView and a trash
 * ImageView. inflate creates the root and passes it to bind, which finds the two children in order
 * and wraps them, or throws naming the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowAccountBinding {
  private final ConstraintLayout rootView;

  public final TextView account;

  public final ImageView trash;

  public final View getRoot() {
    return getRootLayout();
  }

  private RowAccountBinding(ConstraintLayout rootView,
      TextView account, ImageView trash) {
    this.rootView = rootView;
    this.account = account;
    this.trash = trash;
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static RowAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand when asked, so bind is given the row root
    // and not the parent.
    View root = inflater.inflate(2131624351, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Two lookups, two exits to the error path: a missing account stops the search before trash is
   * looked up.
   */
  public static RowAccountBinding bind(View rootView) {
    // Tracks the last looked-up id so the exception can name the missing view
    int id;
    missingId: {
      id = R.id.account;
      TextView account = (TextView) ViewBindings.findChildViewById(rootView, R.id.account);
      if (account != null) {
        id = R.id.trash;
        ImageView trash = (ImageView) ViewBindings.findChildViewById(rootView, R.id.trash);
        if (trash != null) {
          // Only reached when both children were found; the root must be a ConstraintLayout or the
          // cast throws.
          return new RowAccountBinding((ConstraintLayout) rootView, account, trash);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
