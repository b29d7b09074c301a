/*
 * Binds a screen held in a relative layout: an app bar with a collapsing layout, a question block
 * of hint, text and separator, a voting list, a chart frame, a progress bar, and a waiting panel
 * with its own image, title and button. The inflate overloads only create the tree and then call
 * bind. bind walks thirteen child IDs in a fixed order, casts each match to its expected widget
 * type and hands all of them to the private constructor. A missing child stops the walk at once
 * and raises NullPointerException naming that ID, so bind never returns a partly built binding.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.prirero.holcim19.R;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentPushVoteBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout chart;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView questionHint;

  @NonNull
  public final LinearLayout questionLayout;

  @NonNull
  public final View questionSeparator;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final RelativeLayout rlWaiting;

  @NonNull
  public final RecyclerView votingList;

  @NonNull
  public final Button votingWaitingButton;

  @NonNull
  public final ImageView votingWaitingImage;

  @NonNull
  public final TextView votingWaitingTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * before calling this.
   */
  private FragmentPushVoteBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull FrameLayout chart, @NonNull CollapsingToolbarLayout collapsingLayout,
      @NonNull ProgressBar progress, @NonNull TextView questionHint,
      @NonNull LinearLayout questionLayout, @NonNull View questionSeparator,
      @NonNull TextView questionText, @NonNull RelativeLayout rlWaiting,
      @NonNull RecyclerView votingList, @NonNull Button votingWaitingButton,
      @NonNull ImageView votingWaitingImage, @NonNull TextView votingWaitingTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.chart = chart;
    this.collapsingLayout = collapsingLayout;
    this.progress = progress;
    this.questionHint = questionHint;
    this.questionLayout = questionLayout;
    this.questionSeparator = questionSeparator;
    this.questionText = questionText;
    this.rlWaiting = rlWaiting;
    this.votingList = votingList;
    this.votingWaitingButton = votingWaitingButton;
    this.votingWaitingImage = votingWaitingImage;
    this.votingWaitingTitle = votingWaitingTitle;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentPushVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added with
    // addView afterwards, so a null parent combined with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(2131624131, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushVoteBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before its lookup, which lets the single exception path below report
    // whichever of the thirteen views was absent.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.chart;
      FrameLayout chart = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      // ViewBindings.findChildViewById searches the descendants of rootView, so a match can sit
      // nested at any depth below the root, not only as a direct child.
      CollapsingToolbarLayout collapsingLayout =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.questionHint;
      TextView questionHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionHint == null) {
        break missingId;
      }

      id = R.id.questionLayout;
      LinearLayout questionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.questionSeparator;
      // No cast here; the separator is stored as whatever View subclass the layout uses under this
      // ID.
      View questionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (questionSeparator == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.rlWaiting;
      RelativeLayout rlWaiting = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlWaiting == null) {
        break missingId;
      }

      id = R.id.votingList;
      RecyclerView votingList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (votingList == null) {
        break missingId;
      }

      id = R.id.votingWaitingButton;
      Button votingWaitingButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (votingWaitingButton == null) {
        break missingId;
      }

      id = R.id.votingWaitingImage;
      ImageView votingWaitingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (votingWaitingImage == null) {
        break missingId;
      }

      id = R.id.votingWaitingTitle;
      TextView votingWaitingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (votingWaitingTitle == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout last, after all thirteen lookups succeed; a different
      // root type throws ClassCastException rather than the missing-view error.
      return new FragmentPushVoteBinding((RelativeLayout) rootView, appbar, chart, collapsingLayout,
          progress, questionHint, questionLayout, questionSeparator, questionText, rlWaiting,
          votingList, votingWaitingButton, votingWaitingImage, votingWaitingTitle);
    }
    // Example: a layout lacking votingList but having every earlier view leaves id equal to
    // R.id.votingList, so the message ends with that resource's name and the three waiting-panel
    // lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
