/*
 * Binds an event row in a ConstraintLayout with three TextViews and a trash ImageView. inflate
 * creates the root and passes it to bind, which finds the four children in order and either builds
 * the binding or throws with the name of the first missing id. One child is found through an id
 * taken from a different package's R class than the app's R class the others use.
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

public final class RowAccountEventBinding {
  private final ConstraintLayout rootView;

  public final TextView eventName;

  public final TextView info;

  public final TextView info2;

  public final ImageView trash;

  public final View getRoot() {
    return getRootLayout();
  }

  private RowAccountEventBinding(ConstraintLayout rootView,
      TextView eventName, TextView info,
      TextView info2, ImageView trash) {
    this.rootView = rootView;
    this.eventName = eventName;
    this.info = info;
    this.info2 = info2;
    this.trash = trash;
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static RowAccountEventBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowAccountEventBinding inflate(
      LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, then attaches by hand when asked, so bind is given the row root.
    View root = inflater.inflate(2131624352, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is event_name, info, info2, trash; for example a row lacking info2 and trash
   * reports only info2.
   */
  public static RowAccountEventBinding bind(View rootView) {
    // Tracks the last looked-up id so the exception can name the missing view
    int id;
    missingId: {
      id = R.id.event_name;
      TextView eventName = (TextView) ViewBindings.findChildViewById(rootView, R.id.event_name);
      if (eventName != null) {
        // The id comes from another package's R class, so a missing info view is reported under
        // that package's resource name.
        id = com.datadog.android.R.id.info;
        TextView info = (TextView) ViewBindings.findChildViewById(rootView, com.datadog.android.R.id.info);
        if (info != null) {
          id = R.id.info2;
          TextView info2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.info2);
          if (info2 != null) {
            id = R.id.trash;
            ImageView trash = (ImageView) ViewBindings.findChildViewById(rootView, R.id.trash);
            if (trash != null) {
              // The root must be a ConstraintLayout, or this cast throws ClassCastException after
              // all four lookups have succeeded.
              return new RowAccountEventBinding((ConstraintLayout) rootView, eventName,
                  info, info2, trash);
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
