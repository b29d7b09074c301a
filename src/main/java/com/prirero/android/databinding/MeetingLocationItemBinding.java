/*
 * Binds a meeting location list item whose root is a MeetingLocationCardView containing three
 * TextViews for capacity, details and name. The root appears twice, as getRoot() and as the
 * locationCardView field, and both refer to the same object. inflate creates the tree, and bind
 * resolves the text views by id, throwing if any is missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.holcim19.R;

import o.MeetingLocationCardView;
import androidx.viewbinding.ViewBindings;

public final class MeetingLocationItemBinding implements ViewBinding {
  private final MeetingLocationCardView rootView;

  public final TextView locationCapacityTv;

  /**
   * Same instance as rootView; bind assigns it from the root directly.
   */
  public final MeetingLocationCardView locationCardView;

  public final TextView locationDetailsTv;

  public final TextView locationNameTv;

  private MeetingLocationItemBinding(MeetingLocationCardView rootView, TextView locationCapacityTv,
      MeetingLocationCardView locationCardView, TextView locationDetailsTv,
      TextView locationNameTv) {
    this.rootView = rootView;
    this.locationCapacityTv = locationCapacityTv;
    this.locationCardView = locationCardView;
    this.locationDetailsTv = locationDetailsTv;
    this.locationNameTv = locationNameTv;
  }

  @Override
  @NonNull
  public final MeetingLocationCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the card itself rather than parent, so bind gets the
    // expected root.
    View root = inflater.inflate(2131624178, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingLocationItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so after a break the exception below reports the first
    // missing text view in the order capacity, details, name.
    missingId: {
      id = R.id.locationCapacityTv;
      TextView locationCapacityTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationCapacityTv == null) {
        break missingId;
      }

      // There is no lookup or null check here, because the child search used above scans only
      // descendants of rootView and would not find the root's own id; the view is taken by casting
      // the root instead.
      MeetingLocationCardView locationCardView = (MeetingLocationCardView) rootView;

      id = R.id.locationDetailsTv;
      TextView locationDetailsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationDetailsTv == null) {
        break missingId;
      }

      id = R.id.locationNameTv;
      TextView locationNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationNameTv == null) {
        break missingId;
      }

      // The root cast repeats the one above, and both fail with ClassCastException if the top view
      // is not a MeetingLocationCardView.
      return new MeetingLocationItemBinding((MeetingLocationCardView) rootView,
          locationCapacityTv, locationCardView, locationDetailsTv, locationNameTv);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
