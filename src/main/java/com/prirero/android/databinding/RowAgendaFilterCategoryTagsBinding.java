/*
 * Binds a filter category tags row: a LinearLayout root holding a FlexboxLayout of options and a
 * show-more text view. inflate hands the new view to bind, which looks up options and then
 * showMoreTextView. It throws NullPointerException naming the first of the two that is missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class RowAgendaFilterCategoryTagsBinding {
  private final LinearLayout rootView;

  /**
   * Found under the same R.id.options constant as the list row's options field, but typed as
   * FlexboxLayout here, so the view class behind that ID differs between the two layouts.
   */
  public final FlexboxLayout options;

  public final TextView showMoreTextView;

  private RowAgendaFilterCategoryTagsBinding(LinearLayout rootView, FlexboxLayout options,
      TextView showMoreTextView) {
    this.rootView = rootView;
    this.options = options;
    this.showMoreTextView = showMoreTextView;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final LinearLayout getRootView() {
    return rootView;
  }

  public static RowAgendaFilterCategoryTagsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowAgendaFilterCategoryTagsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Adds the view to parent only when asked, and parent must then be non-null.
    View root = inflater.inflate(2131624356, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowAgendaFilterCategoryTagsBinding bind(View rootView) {
    // On a missing view, id holds the ID reported in the exception.
    int id;
    missingId: {
      id = R.id.options;
      FlexboxLayout options = ViewBindings.findChildViewById(rootView, R.id.options);
      if (options == null) {
        break missingId;
      }

      // Example: with options present and showMoreTextView absent, id is left at
      // R.id.showMoreTextView and the message names that view.
      id = R.id.showMoreTextView;
      TextView showMoreTextView = ViewBindings.findChildViewById(rootView, R.id.showMoreTextView);
      if (showMoreTextView == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so both missing views are reported before a wrong
      // root type would be.
      return new RowAgendaFilterCategoryTagsBinding((LinearLayout) rootView, options,
          showMoreTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
