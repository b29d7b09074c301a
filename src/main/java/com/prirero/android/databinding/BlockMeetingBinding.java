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

import o.BarrierView;
import o.BindingRootLayout;
import o.CardRootView;
import o.ViewLookup;

/**
 * Holds the views of the block_meeting layout. Every field is non-null once bind returns.
 */
public final class BlockMeetingBinding implements ViewBinding {
  @NonNull
  private final CardRootView rootView;

  @NonNull
  public final BarrierView barrier1;

  @NonNull
  public final BindingRootLayout blockMeetingLayout;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final LinearLayout rightLinearLayout;

  @NonNull
  public final CardRootView rootCardView;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleTextView;

  private BlockMeetingBinding(@NonNull CardRootView rootView, @NonNull BarrierView barrier1,
      @NonNull BindingRootLayout blockMeetingLayout, @NonNull TextView dateTextView,
      @NonNull TextView locationTextView, @NonNull LinearLayout rightLinearLayout,
      @NonNull CardRootView rootCardView, @NonNull ImageView statusImageView,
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
  public CardRootView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params. Attaching is left to addView
    // below.
    View root = inflater.inflate(R.layout.block_meeting, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockMeetingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.barrier_1;
      BarrierView barrier1 = ViewLookup.findChildView(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.blockMeetingLayout;
      BindingRootLayout blockMeetingLayout = ViewLookup.findChildView(rootView, id);
      if (blockMeetingLayout == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewLookup.findChildView(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewLookup.findChildView(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.rightLinearLayout;
      LinearLayout rightLinearLayout = ViewLookup.findChildView(rootView, id);
      if (rightLinearLayout == null) {
        break missingId;
      }

      // rootCardView is the root itself, not a child lookup, so it is the same object getRoot
      // returns. This cast throws ClassCastException only after the five lookups above succeed, so
      // a missing view is reported before a wrong root type.
      CardRootView rootCardView = (CardRootView) rootView;

      id = R.id.statusImageView;
      ImageView statusImageView = ViewLookup.findChildView(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewLookup.findChildView(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewLookup.findChildView(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new BlockMeetingBinding((CardRootView) rootView, barrier1, blockMeetingLayout,
          dateTextView, locationTextView, rightLinearLayout, rootCardView, statusImageView,
          timeTextView, titleTextView);
    }
    // Reached only through break. id holds the first missing view, so later views are neither
    // checked nor named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
