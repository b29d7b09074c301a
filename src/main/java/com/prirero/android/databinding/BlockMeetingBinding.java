/*
 * Holds typed references to the views of the block_meeting layout, whose root is a CardView.
 * Callers either inflate the layout through one of the two inflate methods or hand an already
 * inflated view to bind. Both paths end in bind, which looks up every required child by id and
 * throws a NullPointerException naming the first id it cannot find. Every field is final and set
 * once by the private constructor, so a binding can only be obtained through these static
 * factories.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

public final class BlockMeetingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final ConstraintLayout blockMeetingLayout;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final LinearLayout rightLinearLayout;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of searching
   * for it. This field and getRoot therefore return one CardView.
   */
  @NonNull
  public final CardView rootCardView;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleTextView;

  private BlockMeetingBinding(@NonNull CardView rootView, @NonNull Barrier barrier1,
      @NonNull ConstraintLayout blockMeetingLayout, @NonNull TextView dateTextView,
      @NonNull TextView locationTextView, @NonNull LinearLayout rightLinearLayout,
      @NonNull CardView rootCardView, @NonNull ImageView statusImageView,
      @NonNull TextView timeTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.blockMeetingLayout = blockMeetingLayout;
    this.dateTextView = dateTextView;
    this.locationTextView = locationTextView;
    this.rightLinearLayout = rightLinearLayout;
    this.rootCardView = rootCardView;
    this.statusImageView = statusImageView;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card gets no layout parameters from a container and stays
    // detached until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so parent only supplies layout
    // parameters and attaching happens separately below. When attachToParent is true, parent must
    // not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.block_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockMeetingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the shared error
    // path, with id still holding the id that was not found. Lookups run in a fixed order, so only
    // the first missing view is reported.
    missingId: {
      id = R.id.barrier_1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.blockMeetingLayout;
      ConstraintLayout blockMeetingLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockMeetingLayout == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.rightLinearLayout;
      LinearLayout rightLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLinearLayout == null) {
        break missingId;
      }

      // The root card needs no lookup, so it is not null-checked and id is not updated here. A
      // root that is not a CardView fails with a ClassCastException rather than the missing-view
      // exception.
      CardView rootCardView = (CardView) rootView;

      id = R.id.statusImageView;
      ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new BlockMeetingBinding((CardView) rootView, barrier1, blockMeetingLayout,
          dateTextView, locationTextView, rightLinearLayout, rootCardView, statusImageView,
          timeTextView, titleTextView);
    }
    // Reached only through a break; turns the numeric id left by the failed lookup into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
