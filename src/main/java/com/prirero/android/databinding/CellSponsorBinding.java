/*
 * Binds a layout with a ConstraintLayout root to typed fields for three required children, an
 * image and two texts, plus cellMessageLayout, which is the root itself. The inflate overloads
 * produce the view tree and hand its root to bind. Bind checks the children in order and
 * constructs the binding only when all are present; otherwise it throws naming the first absent
 * ID.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class CellSponsorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view, not a child: bind assigns it by casting rootView, so it equals
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout cellMessageLayout;

  @NonNull
  public final ImageView imageSender;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  private CellSponsorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cellMessageLayout, @NonNull ImageView imageSender,
      @NonNull TextView label, @NonNull TextView title) {
    this.rootView = rootView;
    this.cellMessageLayout = cellMessageLayout;
    this.imageSender = imageSender;
    this.label = label;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSponsorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is inflated unattached and then added by hand, so bind gets the layout
    // root; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(2131624016, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSponsorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast comes before any ID lookup, so a root of the wrong type throws
      // ClassCastException before any child is checked.
      ConstraintLayout cellMessageLayout = (ConstraintLayout) rootView;

      id = R.id.image_sender;
      ImageView imageSender = ViewBindings.findChildViewById(rootView, id);
      if (imageSender == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CellSponsorBinding((ConstraintLayout) rootView, cellMessageLayout, imageSender,
          label, title);
    }
    // id names the failed lookup: if image_sender is found but label is not, the message carries
    // the label's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
