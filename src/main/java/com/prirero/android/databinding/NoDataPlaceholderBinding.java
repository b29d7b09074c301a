/*
 * Binds an empty-state placeholder whose ConstraintLayout root holds a MaterialButton, an image,
 * and title and description texts. The root is exposed twice, through getRoot() and the noDataCL
 * field, and both are the same object. bind looks up the four children by id in field order and
 * throws a NullPointerException naming the first one it cannot find.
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

import com.google.android.material.button.MaterialButton;
import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class NoDataPlaceholderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton noDataButton;

  /**
   * Same instance as rootView; bind takes it from the root without a lookup.
   */
  public final ConstraintLayout noDataCL;

  public final TextView noDataDescription;

  public final ImageView noDataImg;

  public final TextView noDataTitle;

  private NoDataPlaceholderBinding(ConstraintLayout rootView, MaterialButton noDataButton,
      ConstraintLayout noDataCL, TextView noDataDescription, ImageView noDataImg,
      TextView noDataTitle) {
    this.rootView = rootView;
    this.noDataButton = noDataButton;
    this.noDataCL = noDataCL;
    this.noDataDescription = noDataDescription;
    this.noDataImg = noDataImg;
    this.noDataTitle = noDataTitle;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDataPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the placeholder root, the value bind
    // expects, rather than parent.
    View root = inflater.inflate(2131624209, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDataPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // The ids mix snake_case and camelCase entries while the fields all use camelCase; each id is
    // stored in id before its lookup so the exception below can name it.
    missingId: {
      id = R.id.no_data_button;
      MaterialButton noDataButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (noDataButton == null) {
        break missingId;
      }

      // Taken by casting the root, because the child lookup scans only descendants and would not
      // return the root's own view.
      ConstraintLayout noDataCL = (ConstraintLayout) rootView;

      // This comes after the root cast, but that cast cannot yield null, so the first-missing
      // order runs button, description, image, title.
      id = R.id.no_data_description;
      TextView noDataDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noDataDescription == null) {
        break missingId;
      }

      id = R.id.noDataImg;
      ImageView noDataImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noDataImg == null) {
        break missingId;
      }

      id = R.id.no_data_title;
      TextView noDataTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noDataTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if the root is another type, and
      // that error is not turned into the missing-id error.
      return new NoDataPlaceholderBinding((ConstraintLayout) rootView, noDataButton, noDataCL,
          noDataDescription, noDataImg, noDataTitle);
    }
    // Resolves the failing numeric id to its resource name so the message shows the entry rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
