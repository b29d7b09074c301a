/*
 * Binds row_voting_result, a LinearLayout row. It holds an answer colour view, an image, title and
 * description texts, rank label and value texts, vote count, label and percent texts, and an inner
 * ConstraintLayout, rowContent. inflate creates the tree and passes the root to bind. bind
 * resolves the ten children one by one in the declared order and builds the holder only if all of
 * them exist. It uses the same description, image, rowContent and title ids as the voting question
 * row.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowVotingResultBinding {
  private final LinearLayout rootView;

  /**
   * Typed as plain View, the only child here with no cast, so any view class with the answerColor
   * id is accepted.
   */
  public final View answerColor;

  public final TextView description;

  public final ImageView image;

  public final TextView rankLabel;

  public final TextView rankValue;

  public final ConstraintLayout rowContent;

  public final TextView title;

  public final TextView votesCount;

  public final TextView votesLabel;

  public final TextView votesPercent;

  /**
   * Private, with bind as the only caller; bind passes each child in the same order as the fields.
   */
  private RowVotingResultBinding(LinearLayout rootView, View answerColor, TextView description,
      ImageView image, TextView rankLabel, TextView rankValue, ConstraintLayout rowContent,
      TextView title, TextView votesCount, TextView votesLabel, TextView votesPercent) {
    this.rootView = rootView;
    this.answerColor = answerColor;
    this.description = description;
    this.image = image;
    this.rankLabel = rankLabel;
    this.rankValue = rankValue;
    this.rowContent = rowContent;
    this.title = title;
    this.votesCount = votesCount;
    this.votesLabel = votesLabel;
    this.votesPercent = votesPercent;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowVotingResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowVotingResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated against parent without attaching, then added by hand only if
    // attachToParent is true. That case needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_voting_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowVotingResultBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.answerColor;
      // No cast is applied, so this lookup fails only when the id is absent, never because of the
      // view's class.
      View answerColor = ViewBindings.findChildViewById(rootView, id);
      if (answerColor == null) {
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

      id = R.id.rankLabel;
      TextView rankLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rankLabel == null) {
        break missingId;
      }

      id = R.id.rankValue;
      TextView rankValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rankValue == null) {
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

      id = R.id.votesCount;
      TextView votesCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (votesCount == null) {
        break missingId;
      }

      id = R.id.votesLabel;
      TextView votesLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (votesLabel == null) {
        break missingId;
      }

      id = R.id.votesPercent;
      TextView votesPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (votesPercent == null) {
        break missingId;
      }

      return new RowVotingResultBinding((LinearLayout) rootView, answerColor, description, image, rankLabel, rankValue, rowContent, title, votesCount, votesLabel, votesPercent);
    }
    // For example, if all lookups through votesCount succeed but votesLabel is missing, id holds
    // R.id.votesLabel and votesPercent is never searched. The NullPointerException then names the
    // votesLabel resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
