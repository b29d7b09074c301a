/*
 * Binds a filter category list row made of a LinearLayout root and one required options child.
 * Both inflate overloads end in bind, which throws NullPointerException naming options when no
 * such child is found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class RowAgendaFilterCategoryListBinding {
  private final LinearLayout rootView;

  /**
   * The container found under ID options below the root, a separate view from the root itself.
   */
  public final LinearLayout options;

  private RowAgendaFilterCategoryListBinding(LinearLayout rootView, LinearLayout options) {
    this.rootView = rootView;
    this.options = options;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final LinearLayout getRootView() {
    return rootView;
  }

  public static RowAgendaFilterCategoryListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowAgendaFilterCategoryListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The one-argument form never attaches. Calling this overload with attachToParent true and a
    // null parent fails at addView.
    View root = inflater.inflate(2131624355, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowAgendaFilterCategoryListBinding bind(View rootView) {
    // On a missing view, id holds the ID reported in the exception.
    int id;
    // The labeled block gives one shared failure path, which builds its message from whatever ID
    // was assigned last.
    missingId: {
      id = R.id.options;
      LinearLayout options = ViewBindings.findChildViewById(rootView, R.id.options);
      if (options == null) {
        break missingId;
      }

      // The root is cast only after options is found, so a wrong root type shows up here as
      // ClassCastException.
      return new RowAgendaFilterCategoryListBinding((LinearLayout) rootView, options);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
