/*
 * Exposes the two children of the block_select_list layout, a RecyclerView and its title, under a
 * LinearLayout root. Both inflate overloads end in bind, which is the only place a binding is
 * built. bind checks each required child in order and reports the first missing one by resource
 * name in a NullPointerException.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class BlockSelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView selectableBlockListRecyclerView;

  @NonNull
  public final TextView selectableBlockListTitle;

  private BlockSelectListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView selectableBlockListRecyclerView,
      @NonNull TextView selectableBlockListTitle) {
    this.rootView = rootView;
    this.selectableBlockListRecyclerView = selectableBlockListRecyclerView;
    this.selectableBlockListTitle = selectableBlockListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the root gets no layout parameters from a container
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here; it must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.block_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSelectListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break leaves id set to the lookup that failed; if the recycler view is missing, the title
    // is never looked up.
    missingId: {
      id = R.id.selectableBlockListRecyclerView;
      RecyclerView selectableBlockListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectableBlockListRecyclerView == null) {
        break missingId;
      }

      id = R.id.selectableBlockListTitle;
      TextView selectableBlockListTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectableBlockListTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout fails with a
      // ClassCastException instead of the missing-view exception.
      return new BlockSelectListBinding((LinearLayout) rootView, selectableBlockListRecyclerView,
          selectableBlockListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
