/*
 * Binds row_voting_question, a LinearLayout row with check and image pictures, title and
 * description texts, a progress bar and an inner ConstraintLayout, rowContent. inflate builds the
 * tree and passes it to bind. bind searches the ids in the order check, description, image,
 * loadingIndicator, rowContent, title, and fails on the first one absent. All public fields are
 * final and set once, so a holder keeps pointing at the same views for its whole life.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowVotingQuestionBinding {
  private final LinearLayout rootView;

  public final ImageView check;

  public final TextView description;

  public final ImageView image;

  public final ProgressBar loadingIndicator;

  public final ConstraintLayout rowContent;

  public final TextView title;

  /**
   * Stores views that bind has already checked; the private constructor leaves bind as the only
   * way to get a holder.
   */
  private RowVotingQuestionBinding(LinearLayout rootView, ImageView check, TextView description,
      ImageView image, ProgressBar loadingIndicator, ConstraintLayout rowContent, TextView title) {
    this.rootView = rootView;
    this.check = check;
    this.description = description;
    this.image = image;
    this.loadingIndicator = loadingIndicator;
    this.rowContent = rowContent;
    this.title = title;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowVotingQuestionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowVotingQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent may be null here, as the one-argument inflate passes it. It is only dereferenced when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_voting_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowVotingQuestionBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.check;
      ImageView check = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.rowContent;
      ConstraintLayout rowContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. The six children are passed in the
      // same order as they were looked up.
      return new RowVotingQuestionBinding((LinearLayout) rootView, check, description, image, loadingIndicator, rowContent, title);
    }
    // For example, when check, description and image are found but loadingIndicator is missing,
    // the message carries loadingIndicator's resource name. rowContent and title are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
