/*
 * Binds a filter category header row whose root view is also the header layout and holds one
 * required title child. inflate feeds bind, which casts the root to RelativeLayout and throws
 * NullPointerException naming title if that child is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.datadog.android.R;

import androidx.viewbinding.ViewBindings;

public final class RowAgendaFilterCategoryHeaderBinding {
  private final RelativeLayout rootView;

  /**
   * Same object as the root, exposed under a second name.
   */
  public final RelativeLayout headerLayout;

  public final TextView title;

  private RowAgendaFilterCategoryHeaderBinding(RelativeLayout rootView,
      RelativeLayout headerLayout, TextView title) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.title = title;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final RelativeLayout getRootView() {
    return rootView;
  }

  public static RowAgendaFilterCategoryHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowAgendaFilterCategoryHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params while this method
    // decides whether to add the view. A true flag with a null parent throws at addView.
    View root = inflater.inflate(2131624354, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowAgendaFilterCategoryHeaderBinding bind(View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // before title is checked.
    RelativeLayout headerLayout = (RelativeLayout) rootView;

    // On a missing view, id holds the ID reported in the exception.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, com.datadog.android.R.id.title);
      if (title == null) {
        break missingId;
      }

      return new RowAgendaFilterCategoryHeaderBinding((RelativeLayout) rootView, headerLayout, title);
    }
    // Only title can reach this line, since it is the one lookup that breaks out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
