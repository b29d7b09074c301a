/*
 * Binds a tree whose root is a CardView holding a LinearLayout and an ImageView looked up by ID.
 * The root itself is exposed a second time as the public rootCardView. inflate creates the tree
 * and forwards it to bind; bind checks the two children and builds the object through the private
 * constructor.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;

public final class BlockCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout blockCardLayout;

  @NonNull
  public final ImageView cardBlockPlaceholder;

  /**
   * This is the same object as rootView, assigned from the same cast in bind. It gives public
   * field access to the card, alongside getRoot.
   */
  @NonNull
  public final CardView rootCardView;

  private BlockCardBinding(@NonNull CardView rootView, @NonNull LinearLayout blockCardLayout,
      @NonNull ImageView cardBlockPlaceholder, @NonNull CardView rootCardView) {
    this.rootView = rootView;
    this.blockCardLayout = blockCardLayout;
    this.cardBlockPlaceholder = cardBlockPlaceholder;
    this.rootCardView = rootCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. Attaching happens afterwards so the
    // returned view is the card itself. A null parent with attachToParent set to true throws
    // NullPointerException at addView.
    View root = inflater.inflate(2131623976, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCardBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // blockCardLayout is checked before cardBlockPlaceholder. If both are absent, the error
      // names blockCardLayout.
      LinearLayout blockCardLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.blockCardLayout);
      if (blockCardLayout == null) {
        id = R.id.blockCardLayout;
        break missingId;
      }
      ImageView cardBlockPlaceholder = (ImageView) ViewBindings.findChildViewById(rootView, R.id.cardBlockPlaceholder);
      if (cardBlockPlaceholder == null) {
        id = R.id.cardBlockPlaceholder;
        break missingId;
      }
      // rootCardView needs no null check, because it is the root passed in rather than a child. A
      // root that is not a CardView throws ClassCastException here, before the constructor runs.
      CardView rootCardView = (CardView) rootView;
      return new BlockCardBinding((CardView) rootView, blockCardLayout, cardBlockPlaceholder,
          rootCardView);
    }
    // The break path sets id to the failed child's ID. getResourceName renders it as
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
