/*
 * Binds the block_selectable_item layout, whose LinearLayout root holds an ImageLayerView and a
 * TextView. It follows the same path as the sibling bindings: inflate without attaching,
 * optionally add to the parent, then resolve both children in bind. bind throws a
 * NullPointerException naming any missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.holcim19.R;

import o.ImageLayerView;
import androidx.viewbinding.ViewBindings;

public final class BlockSelectableItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageLayerView selectableBlockImageView;

  @NonNull
  public final TextView selectableBlockTextView;

  private BlockSelectableItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageLayerView selectableBlockImageView,
      @NonNull TextView selectableBlockTextView) {
    this.rootView = rootView;
    this.selectableBlockImageView = selectableBlockImageView;
    this.selectableBlockTextView = selectableBlockTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSelectableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the item detached with no parent layout parameters; the caller is responsible for
    // placing getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps attaching under this method's control. parent must be non-null
    // when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.block_selectable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSelectableItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Both lookups share one error path; id holds whichever of the two returned null, the image
    // view being checked first.
    missingId: {
      id = R.id.selectableBlockImageView;
      ImageLayerView selectableBlockImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectableBlockImageView == null) {
        break missingId;
      }

      id = R.id.selectableBlockTextView;
      TextView selectableBlockTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectableBlockTextView == null) {
        break missingId;
      }

      // The root is cast, not searched, so a non-LinearLayout root throws ClassCastException.
      return new BlockSelectableItemBinding((LinearLayout) rootView, selectableBlockImageView,
          selectableBlockTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
