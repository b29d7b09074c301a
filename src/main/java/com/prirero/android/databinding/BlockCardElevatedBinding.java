/*
 * Binds a CardView-rooted tree with the same shape and IDs as the plain card binding: a
 * LinearLayout, an ImageView, and the root repeated as rootCardView. The only difference is the
 * layout resource that inflate loads. inflate builds the tree and calls bind, and bind returns a
 * fully populated instance or throws.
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

public final class BlockCardElevatedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout blockCardLayout;

  @NonNull
  public final ImageView cardBlockPlaceholder;

  /**
   * Holds the same reference as the private rootView, since bind assigns both from one cast of the
   * root. Changes made through either field affect the same card.
   */
  @NonNull
  public final CardView rootCardView;

  private BlockCardElevatedBinding(@NonNull CardView rootView,
      @NonNull LinearLayout blockCardLayout, @NonNull ImageView cardBlockPlaceholder,
      @NonNull CardView rootCardView) {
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
  public static BlockCardElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockCardElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that inflate returns the card itself and not
    // parent. parent still shapes its layout params. Passing attachToParent as true requires a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(2131623977, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCardElevatedBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      LinearLayout blockCardLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.blockCardLayout);
      if (blockCardLayout == null) {
        id = R.id.blockCardLayout;
        break missingId;
      }
      // This lookup runs only after blockCardLayout is found. A missing placeholder is reported
      // only when the layout lookup has already succeeded.
      ImageView cardBlockPlaceholder = (ImageView) ViewBindings.findChildViewById(rootView, R.id.cardBlockPlaceholder);
      if (cardBlockPlaceholder == null) {
        id = R.id.cardBlockPlaceholder;
        break missingId;
      }
      // The root is not searched for; it is cast directly. A view that is not a CardView throws
      // ClassCastException rather than the missing-view exception.
      CardView rootCardView = (CardView) rootView;
      return new BlockCardElevatedBinding((CardView) rootView, blockCardLayout,
          cardBlockPlaceholder, rootCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
