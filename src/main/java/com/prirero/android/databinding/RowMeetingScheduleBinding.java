/*
 * Binds the row_meeting_schedule layout, a RelativeLayout root with a line image and a time text.
 * inflate hands the new tree to bind. bind finds both children by ID and returns them together, or
 * throws naming the first one it could not find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class RowMeetingScheduleBinding {
  private final RelativeLayout rootView;

  public final ImageView line;

  public final TextView time;

  private RowMeetingScheduleBinding(RelativeLayout rootView, ImageView line, TextView time) {
    this.rootView = rootView;
    this.line = line;
    this.time = time;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RowMeetingScheduleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and added to parent afterwards only on request; attachToParent
   * true needs a non-null parent.
   */
  public static RowMeetingScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_meeting_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowMeetingScheduleBinding bind(View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // line is checked before time, so a tree that lacks both reports line.
    missingId: {
      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout.
      return new RowMeetingScheduleBinding((RelativeLayout) rootView, line, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
