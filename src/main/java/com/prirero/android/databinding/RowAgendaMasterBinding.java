/*
 * Binds an agenda master row: a RelativeLayout root with start and end times, title, subtitle, an
 * expand/collapse icon, a progress bar, a list container and a nested indicator. inflate produces
 * the view, and bind checks eight children in a fixed order, stopping with NullPointerException at
 * the first one missing. The root itself is kept as rowAgendaContainer. The indicator child is
 * bound through RowAgendaIndicatorBinding, which adds its own required red_circle check.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class RowAgendaMasterBinding {
  private final RelativeLayout rootView;

  public final TextView endTime;

  public final ImageView expandCollapse;

  /**
   * Nested binding built from the indicator child, with its red_circle already resolved.
   */
  public final RowAgendaIndicatorBinding indicator;

  /**
   * A LinearLayout found under ID list, separate from the root.
   */
  public final LinearLayout list;

  public final ProgressBar progressBar;

  /**
   * Same object as rootView, exposed under its own name.
   */
  public final RelativeLayout rowAgendaContainer;

  public final TextView startTime;

  public final TextView subtitle;

  public final TextView title;

  private RowAgendaMasterBinding(RelativeLayout rootView, TextView endTime, ImageView expandCollapse,
      RowAgendaIndicatorBinding indicator, LinearLayout list, ProgressBar progressBar,
      RelativeLayout rowAgendaContainer, TextView startTime, TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.expandCollapse = expandCollapse;
    this.indicator = indicator;
    this.list = list;
    this.progressBar = progressBar;
    this.rowAgendaContainer = rowAgendaContainer;
    this.startTime = startTime;
    this.subtitle = subtitle;
    this.title = title;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final RelativeLayout getRootView() {
    return rootView;
  }

  public static RowAgendaMasterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowAgendaMasterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation itself. With attachToParent true the view is added
    // afterwards, and parent must be non-null.
    View root = inflater.inflate(2131624359, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowAgendaMasterBinding bind(View rootView) {
    // On a missing view, id holds the ID reported in the exception.
    int id;
    // Lookup order decides which ID is reported when several are missing. For example, with both
    // list and subtitle absent, the break after list leaves id at list, and subtitle is never
    // checked.
    missingId: {
      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, R.id.endTime);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.expandCollapse;
      ImageView expandCollapse = ViewBindings.findChildViewById(rootView, R.id.expandCollapse);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
      if (indicator == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a missing red_circle inside the indicator is
      // reported even when later children such as startTime are also missing.
      RowAgendaIndicatorBinding binding_indicator = RowAgendaIndicatorBinding.bind(indicator);

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, R.id.list);
      if (list == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }


      // Needs no ID check. The cast sits among the lookups but can only fail with
      // ClassCastException, never through the missing-view path.
      RelativeLayout rowAgendaContainer = (RelativeLayout) rootView;

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, R.id.startTime);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, com.datadog.android.R.id.title);
      if (title == null) {
        break missingId;
      }

      return new RowAgendaMasterBinding((RelativeLayout) rootView, endTime, expandCollapse,
          binding_indicator, list, progressBar, rowAgendaContainer, startTime, subtitle, title);
    }
    // The message carries the full resource name of the one ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
