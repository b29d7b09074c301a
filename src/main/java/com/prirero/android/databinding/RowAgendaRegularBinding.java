/*
 * Binds a regular agenda row: a ConstraintLayout root with start and end times, title, subtitle, a
 * registered check icon, two FlexboxLayout containers for images and tags, and a nested indicator.
 * Both inflate overloads end in bind, which checks eight children in a fixed order. It throws
 * NullPointerException naming the first one missing, and the indicator child is handed to
 * RowAgendaIndicatorBinding.bind, which runs its own red_circle check. The root is kept as
 * rowAgendaContainer.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowAgendaRegularBinding {
  private final ConstraintLayout rootView;

  public final TextView endTime;

  /**
   * One of two separate FlexboxLayout children; tagsLayout is the other, found under its own ID.
   */
  public final FlexboxLayout imagesLayout;

  /**
   * Nested binding from the indicator child, already checked for red_circle.
   */
  public final RowAgendaIndicatorBinding indicator;

  public final ImageView registeredCheck;

  /**
   * Same object as rootView.
   */
  public final ConstraintLayout rowAgendaContainer;

  public final TextView startTime;

  public final TextView subtitle;

  public final FlexboxLayout tagsLayout;

  public final TextView title;

  private RowAgendaRegularBinding(ConstraintLayout rootView, TextView endTime,
      FlexboxLayout imagesLayout, RowAgendaIndicatorBinding indicator,
      ImageView registeredCheck, ConstraintLayout rowAgendaContainer, TextView startTime,
      TextView subtitle, FlexboxLayout tagsLayout, TextView title) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.imagesLayout = imagesLayout;
    this.indicator = indicator;
    this.registeredCheck = registeredCheck;
    this.rowAgendaContainer = rowAgendaContainer;
    this.startTime = startTime;
    this.subtitle = subtitle;
    this.tagsLayout = tagsLayout;
    this.title = title;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final ConstraintLayout getRootView() {
    return rootView;
  }

  public static RowAgendaRegularBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowAgendaRegularBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is added to parent only after inflating, and only when attachToParent is true. A
    // null parent in that case throws at addView.
    View root = inflater.inflate(2131624360, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowAgendaRegularBinding bind(View rootView) {
    // On a missing view, id holds the ID reported in the exception.
    int id;
    // Each step sets id before its lookup. For example, with endTime and imagesLayout present but
    // registeredCheck missing, id ends at registeredCheck, and startTime, subtitle, tagsLayout and
    // title are never looked up.
    missingId: {
      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, R.id.endTime);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.imagesLayout;
      FlexboxLayout imagesLayout = ViewBindings.findChildViewById(rootView, R.id.imagesLayout);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
      if (indicator == null) {
        break missingId;
      }
      // A failure inside this nested bind names red_circle, not indicator, because it throws
      // before returning here.
      RowAgendaIndicatorBinding binding_indicator = RowAgendaIndicatorBinding.bind(indicator);

      id = R.id.registeredCheck;
      ImageView registeredCheck = ViewBindings.findChildViewById(rootView, R.id.registeredCheck);
      if (registeredCheck == null) {
        break missingId;
      }


      // Placed between lookups but involves no ID, so only a wrong root type can fail it, with
      // ClassCastException.
      ConstraintLayout rowAgendaContainer = (ConstraintLayout) rootView;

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

      id = R.id.tagsLayout;
      FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, R.id.tagsLayout);
      if (tagsLayout == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, com.datadog.android.R.id.title);
      if (title == null) {
        break missingId;
      }

      return new RowAgendaRegularBinding((ConstraintLayout) rootView, endTime, imagesLayout,
          binding_indicator, registeredCheck, rowAgendaContainer, startTime, subtitle, tagsLayout,
          title);
    }
    // Resolves the last assigned ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
