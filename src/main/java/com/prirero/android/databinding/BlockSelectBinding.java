/*
 * Binds the block_select layout, a RelativeLayout holding a divider, an icon and a text view, to
 * typed final fields. The inflate overloads inflate the layout without attaching it, optionally
 * add it to a parent, and then delegate to bind. bind resolves the three children in order and
 * throws a NullPointerException naming the first id that is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class BlockSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so the lookup succeeds whatever view class the layout uses for this id.
   */
  @NonNull
  public final View selectBlockDivider;

  @NonNull
  public final ImageView selectBlockIcon;

  @NonNull
  public final TextView selectBlockText;

  private BlockSelectBinding(@NonNull RelativeLayout rootView, @NonNull View selectBlockDivider,
      @NonNull ImageView selectBlockIcon, @NonNull TextView selectBlockText) {
    this.rootView = rootView;
    this.selectBlockDivider = selectBlockDivider;
    this.selectBlockIcon = selectBlockIcon;
    this.selectBlockText = selectBlockText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false uses it only for layout parameters. parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.block_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id still set to that view, so a layout missing both the icon
    // and the text reports only the icon.
    missingId: {
      id = R.id.selectBlockDivider;
      View selectBlockDivider = ViewBindings.findChildViewById(rootView, id);
      if (selectBlockDivider == null) {
        break missingId;
      }

      id = R.id.selectBlockIcon;
      ImageView selectBlockIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectBlockIcon == null) {
        break missingId;
      }

      id = R.id.selectBlockText;
      TextView selectBlockText = ViewBindings.findChildViewById(rootView, id);
      if (selectBlockText == null) {
        break missingId;
      }

      // The root is cast, not searched, so a root that is not a RelativeLayout throws
      // ClassCastException.
      return new BlockSelectBinding((RelativeLayout) rootView, selectBlockDivider, selectBlockIcon,
          selectBlockText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
