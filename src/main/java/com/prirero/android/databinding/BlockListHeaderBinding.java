/*
 * Binds a list header: a RelativeLayout root with a subtitle TextView and a title TextView. An
 * inflate overload inflates a fixed resource id, may attach it to a parent, then calls bind. bind
 * finds both text views or throws, naming the first one that is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class BlockListHeaderBinding {
  private final RelativeLayout rootView;

  public final TextView listHeaderSubtitle;

  public final TextView listHeaderTitle;

  private BlockListHeaderBinding(RelativeLayout rootView, TextView listHeaderSubtitle,
      TextView listHeaderTitle) {
    this.rootView = rootView;
    this.listHeaderSubtitle = listHeaderSubtitle;
    this.listHeaderTitle = listHeaderTitle;
  }

  public final RelativeLayout getRoot() {
    return rootView;
  }

  public static BlockListHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with parent only for layout params; the addView below attaches it when
    // attachToParent is true.
    View root = inflater.inflate(2131623991, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockListHeaderBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The subtitle is looked up before the title, so if both are missing the subtitle's id is
    // reported.
    missingId: {
      id = R.id.listHeaderSubtitle;
      TextView listHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.listHeaderTitle;
      TextView listHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after both
      // lookups succeed.
      return new BlockListHeaderBinding((RelativeLayout) rootView, listHeaderSubtitle,
          listHeaderTitle);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
