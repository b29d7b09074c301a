/*
 * Binds a layout with a LinearLayout root holding a LinearLayout under R.id.header_filter_layout
 * and a HorizontalScrollView under R.id.header_filter_scroll_view. bind looks these up in that
 * order and throws on the first one not found. inflate just builds the tree, attaches it if asked
 * and calls bind. headerFiltersContainer is not looked up at all, so the binding carries three
 * public views backed by only two lookups.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class HeaderFiltersBinding {
  @NonNull
  public final LinearLayout headerFilterLayout;

  @NonNull
  public final HorizontalScrollView headerFilterScrollView;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final LinearLayout headerFiltersContainer;

  @NonNull
  private final LinearLayout rootView;

  private HeaderFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerFilterLayout,
      @NonNull HorizontalScrollView headerFilterScrollView,
      @NonNull LinearLayout headerFiltersContainer) {
    this.rootView = rootView;
    this.headerFilterLayout = headerFilterLayout;
    this.headerFilterScrollView = headerFilterScrollView;
    this.headerFiltersContainer = headerFiltersContainer;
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
  public static HeaderFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may be null only when attachToParent is false, since the branch below calls
    // addView on it.
    View root = inflater.inflate(2131624157, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFiltersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header_filter_layout;
      LinearLayout headerFilterLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerFilterLayout == null) {
        break missingId;
      }

      id = R.id.header_filter_scroll_view;
      HorizontalScrollView headerFilterScrollView =
          (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (headerFilterScrollView == null) {
        break missingId;
      }

      // Comes from the root by a cast because findChildViewById does not match the view it starts
      // from. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout headerFiltersContainer = (LinearLayout) rootView;

      return new HeaderFiltersBinding((LinearLayout) rootView, headerFilterLayout,
          headerFilterScrollView, headerFiltersContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
