/*
 * Binds an event list row whose root is the app's EventRowLayout, holding eight required children.
 * These are TextViews for dates, location, username and title, an icon, two LinearLayouts and a
 * notInstalledOverlay view. inflate loads the layout and hands its root to bind. bind resolves the
 * eight ids in the same order the fields are declared, and the first absent one ends the search
 * with a NullPointerException naming it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.holcim19.R;

import common.EventRowLayout;
import androidx.viewbinding.ViewBindings;

public final class RowEventBinding {
  /**
   * Typed as EventRowLayout, so getRoot exposes that class's own members. bind's final cast fails
   * with ClassCastException on any other root type.
   */
  private final EventRowLayout rootView;

  public final TextView eventDates;

  public final ImageView eventIcon;

  public final TextView eventLocation;

  public final TextView eventUsername;

  /**
   * These LinearLayouts are bound by their own ids, apart from the eventDates and eventLocation
   * TextViews.
   */
  public final LinearLayout llEventDates;

  public final LinearLayout llEventLocation;

  public final View notInstalledOverlay;

  public final TextView title;

  private RowEventBinding(EventRowLayout rootView, TextView eventDates, ImageView eventIcon,
      TextView eventLocation, TextView eventUsername, LinearLayout llEventDates,
      LinearLayout llEventLocation, View notInstalledOverlay, TextView title) {
    this.rootView = rootView;
    this.eventDates = eventDates;
    this.eventIcon = eventIcon;
    this.eventLocation = eventLocation;
    this.eventUsername = eventUsername;
    this.llEventDates = llEventDates;
    this.llEventLocation = llEventLocation;
    this.notInstalledOverlay = notInstalledOverlay;
    this.title = title;
  }

  public EventRowLayout getRoot() {
    return rootView;
  }

  public static RowEventBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowEventBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131624368, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowEventBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.eventDates;
      TextView eventDates = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventDates == null) {
        break missingId;
      }

      id = R.id.eventIcon;
      ImageView eventIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventIcon == null) {
        break missingId;
      }

      id = R.id.eventLocation;
      TextView eventLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.eventUsername;
      TextView eventUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventUsername == null) {
        break missingId;
      }

      id = R.id.llEventDates;
      LinearLayout llEventDates = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEventDates == null) {
        break missingId;
      }

      id = R.id.llEventLocation;
      LinearLayout llEventLocation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEventLocation == null) {
        break missingId;
      }

      id = R.id.notInstalledOverlay;
      // notInstalledOverlay has no cast, so it only needs to exist under its id, whatever its view
      // type.
      View notInstalledOverlay = ViewBindings.findChildViewById(rootView, id);
      if (notInstalledOverlay == null) {
        break missingId;
      }

      // title, last in the chain, comes from com.datadog.android.R. If every earlier id is found
      // but this one is not, the message names this id.
      id = com.datadog.android.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups return non-null, so every public field
      // of the binding is non-null.
      return new RowEventBinding((EventRowLayout) rootView, eventDates, eventIcon, eventLocation,
          eventUsername, llEventDates, llEventLocation, notInstalledOverlay, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
