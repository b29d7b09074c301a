/*
 * Binds a layout whose LinearLayout root contains two required Buttons, found under R.id.qa and
 * R.id.voting. inflate creates the view tree, optionally adds it to a parent and hands it to bind.
 * bind is also the entry point for a view tree inflated elsewhere. Its references are fixed once
 * the binding is built.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentVotecommentActionbarBinding {
  @NonNull
  public final Button qa;

  @NonNull
  public final Button voting;

  @NonNull
  private final LinearLayout rootView;

  private FragmentVotecommentActionbarBinding(@NonNull LinearLayout rootView, @NonNull Button qa,
      @NonNull Button voting) {
    this.rootView = rootView;
    this.qa = qa;
    this.voting = voting;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentVotecommentActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root gets no layout parameters from a
    // container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVotecommentActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624153, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVotecommentActionbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.qa;
      Button qa = (Button) ViewBindings.findChildViewById(rootView, id);
      // Checks run in field order, so if both buttons are absent the exception names qa only.
      if (qa == null) {
        break missingId;
      }

      id = R.id.voting;
      Button voting = (Button) ViewBindings.findChildViewById(rootView, id);
      if (voting == null) {
        break missingId;
      }

      return new FragmentVotecommentActionbarBinding((LinearLayout) rootView, qa, voting);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/voting when only the second button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
