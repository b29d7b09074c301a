/*
 * Binds a layout with a ConstraintLayout root to typed fields for a cancel button, a subtitle, a
 * title and an unmute button. The inflate overloads create the tree and forward its root to bind.
 * Bind checks each child by ID and builds the binding only when all four are present; otherwise it
 * throws naming the first absent ID. The fields are final, so the views stay fixed once bound.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class DialogVideoCallUnmuteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button unmute;

  private DialogVideoCallUnmuteBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancel,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull Button unmute) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.subtitle = subtitle;
    this.title = title;
    this.unmute = unmute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallUnmuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCallUnmuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is inflated unattached so bind always sees the layout root; when
    // attachToParent is true the root is added to parent, which must then be non-null.
    View root = inflater.inflate(2131624046, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallUnmuteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups go cancel, subtitle, title, unmute; unmute is checked last, so it is reported only
      // when the other three are all present.
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unmute;
      Button unmute = ViewBindings.findChildViewById(rootView, id);
      if (unmute == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all four lookups pass, so a different root
      // type throws ClassCastException rather than the missing-view exception.
      return new DialogVideoCallUnmuteBinding((ConstraintLayout) rootView, cancel, subtitle, title,
          unmute);
    }
    // For example, a missing subtitle leaves id set to the subtitle ID, and the message gives its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
