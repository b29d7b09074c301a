/*
 * Binds a person row laid out in a ConstraintLayout and exposes its avatar, description, divider,
 * name and overflow views. inflate inflates the layout and passes the root to bind. bind finds the
 * five children in the order listed, using the same stop-at-first-null pattern as the other
 * bindings, and wraps them in an instance whose fields are all non-null. A missing child ends in a
 * NullPointerException whose message carries that child's resource name.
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

public final class PersonLayoutBinding {
  private final ConstraintLayout rootView;

  public final ImageView avatar;

  public final TextView description;

  /**
   * Kept as a plain View, so any view type in the layout with this id is accepted.
   */
  public final View divider;

  public final TextView name;

  public final ImageView overflow;

  public final View getRoot() {
    return getRootLayout();
  }

  private PersonLayoutBinding(ConstraintLayout rootView,
      ImageView avatar, TextView description,
      View divider, TextView name,
      ImageView overflow) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.description = description;
    this.divider = divider;
    this.name = name;
    this.overflow = overflow;
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static PersonLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then attaches by hand when asked, so bind always receives the
   * layout root and not the parent.
   */
  public static PersonLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624229, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups decides which id is reported: if both name and overflow are missing,
   * the message names only name, because overflow is never looked up.
   */
  public static PersonLayoutBinding bind(View rootView) {
    // Tracks the last looked-up id so the exception can name the missing view
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar != null) {
        id = R.id.description;
        TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.description);
        if (description != null) {
          id = R.id.divider;
          // No cast here, unlike the other lookups, because the field is typed as View.
          View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
          if (divider != null) {
            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, R.id.name);
            if (name != null) {
              id = R.id.overflow;
              ImageView overflow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.overflow);
              if (overflow != null) {
                // The root is cast to ConstraintLayout; a root of any other type throws
                // ClassCastException even if all five children were found.
                return new PersonLayoutBinding((ConstraintLayout) rootView, avatar,
                    description, divider, name, overflow);
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
