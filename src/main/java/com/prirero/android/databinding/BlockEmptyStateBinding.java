/*
 * Binds a ConstraintLayout-rooted tree holding an ImageView and a TextView, exposed as
 * emptyStateImage and emptyStateText. inflate builds the tree from a layout resource and forwards
 * the root to bind. bind looks up both children by ID and either constructs the object with them
 * or throws, naming the first ID it could not find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class BlockEmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyStateImage;

  @NonNull
  public final TextView emptyStateText;

  private BlockEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyStateImage, @NonNull TextView emptyStateText) {
    this.rootView = rootView;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateText = emptyStateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, so parent only contributes layout params and the return
    // value is the new root. With attachToParent set to true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(2131623979, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockEmptyStateBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The image is checked first. If both views are absent, the exception names emptyStateImage
      // and the text lookup never runs.
      ImageView emptyStateImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.emptyStateImage);
      if (emptyStateImage == null) {
        id = R.id.emptyStateImage;
        break missingId;
      }
      TextView emptyStateText = (TextView) ViewBindings.findChildViewById(rootView, R.id.emptyStateText);
      if (emptyStateText == null) {
        id = R.id.emptyStateText;
        break missingId;
      }
      // This line runs only when both children were found. The cast requires the root to be a
      // ConstraintLayout, or ClassCastException is thrown.
      return new BlockEmptyStateBinding((ConstraintLayout) rootView, emptyStateImage,
          emptyStateText);
    }
    // id always holds the failed ID at this point, because the labeled block is left only by a
    // break. getResourceName gives its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
