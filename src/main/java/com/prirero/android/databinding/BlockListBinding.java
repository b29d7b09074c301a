/*
 * Binds a list block whose RelativeLayout root also serves as blockListContainer, with a
 * right-hand button, a title and a LinearLayout holding the rows. Either inflate overload inflates
 * a fixed resource id, may attach it, then calls bind. bind looks up the three children and
 * returns a binding, or throws naming the first one that is missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class BlockListBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout blockListContainer;

  public final Button blockRightButton;

  public final TextView blockTitle;

  public final LinearLayout listRowBlocksContainer;

  private BlockListBinding(RelativeLayout rootView, RelativeLayout blockListContainer,
      Button blockRightButton, TextView blockTitle, LinearLayout listRowBlocksContainer) {
    this.rootView = rootView;
    this.blockListContainer = blockListContainer;
    this.blockRightButton = blockRightButton;
    this.blockTitle = blockTitle;
    this.listRowBlocksContainer = listRowBlocksContainer;
  }

  public final RelativeLayout getRoot() {
    return rootView;
  }

  public static BlockListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent contributes only layout params; attachment happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(2131623989, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockListBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // blockListContainer is the root itself, cast before any lookup, so a root that is not a
    // RelativeLayout throws ClassCastException before any missing-view check, and it always refers
    // to the same object as rootView.
    RelativeLayout blockListContainer = (RelativeLayout) rootView;
    // Order is right button, title, then rows container; id names the view being searched when a
    // break occurs.
    missingId: {
      id = R.id.block_right_button;
      Button blockRightButton = ViewBindings.findChildViewById(rootView, id);
      if (blockRightButton == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.list_row_blocks_container;
      LinearLayout listRowBlocksContainer = ViewBindings.findChildViewById(rootView, id);
      if (listRowBlocksContainer == null) {
        break missingId;
      }

      // Both the rootView and blockListContainer arguments receive the same root view.
      return new BlockListBinding((RelativeLayout) rootView, blockListContainer, blockRightButton,
          blockTitle, listRowBlocksContainer);
    }
    // Built only after a break; the message carries the resource name of the first missing child.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
