/*
 * Binds a screen whose root layout holds an expandable filters list and a loading progress bar.
 * bind does not look up filtersCL by ID; it reuses the root itself, so only two children are
 * searched before the instance is built.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentRemoteFilterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so getRootView and filtersCL return the identical ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout filtersCL;

  @NonNull
  public final ExpandableListView filtersList;

  @NonNull
  public final ProgressBar loadingProgressBar;

  private FragmentRemoteFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout filtersCL, @NonNull ExpandableListView filtersList,
      @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.filtersCL = filtersCL;
    this.filtersList = filtersList;
    this.loadingProgressBar = loadingProgressBar;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624132, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteFilterBinding bind(@NonNull View rootView) {
    // The cast happens before the labeled block, so a root that is not a ConstraintLayout throws
    // ClassCastException before any child lookup.
    ConstraintLayout root = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // No lookup and no null check here; the root passed in is taken as the filters layout.
      ConstraintLayout filtersCL = root;

      id = R.id.filters_list;
      ExpandableListView filtersList =
          (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      return new FragmentRemoteFilterBinding(root, filtersCL, filtersList, loadingProgressBar);
    }
    // Only filters_list or loading_progressBar can end up in this message, since those are the
    // only IDs ever assigned to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
