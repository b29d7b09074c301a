/*
 * Wraps one inflated fragment layout whose root is a ScrollView and holds typed references to
 * seven of its child views, so callers reach them without repeated lookups. Callers use one of the
 * inflate overloads, which inflate the layout and then call bind, or they call bind directly on a
 * view tree they already hold. The private constructor is reached only from bind. Once built, the
 * object exposes just these references and the root it was given.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentEmailActivationSuccessPinBinding {
  /**
   * Root of the bound hierarchy, handed back by getRoot for use as the fragment's view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final RelativeLayout digitPlaceholder;

  @NonNull
  public final TextView invalidPin;

  @NonNull
  public final TextView openEmailLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView resend;

  @NonNull
  public final TextView title;

  private FragmentEmailActivationSuccessPinBinding(@NonNull ScrollView rootView,
      @NonNull TextView description, @NonNull RelativeLayout digitPlaceholder,
      @NonNull TextView invalidPin, @NonNull TextView openEmailLabel,
      @NonNull ProgressBar progressBar, @NonNull TextView resend, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.digitPlaceholder = digitPlaceholder;
    this.invalidPin = invalidPin;
    this.openEmailLabel = openEmailLabel;
    this.progressBar = progressBar;
    this.resend = resend;
    this.title = title;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentEmailActivationSuccessPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * view. Parent is still passed to inflate with attach false so the root's layout params are
   * built for that container, then the view is added explicitly; bind runs afterwards either way.
   */
  @NonNull
  public static FragmentEmailActivationSuccessPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624104, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first absent one. For example,
   * if description is found but digit_placeholder is not, id holds digit_placeholder's id and the
   * exception names that resource. rootView must itself be a ScrollView, or the cast at
   * construction fails.
   */
  @NonNull
  public static FragmentEmailActivationSuccessPinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.digit_placeholder;
      RelativeLayout digitPlaceholder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (digitPlaceholder == null) {
        break missingId;
      }

      id = R.id.invalidPin;
      TextView invalidPin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (invalidPin == null) {
        break missingId;
      }

      id = R.id.openEmailLabel;
      TextView openEmailLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openEmailLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resend;
      TextView resend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentEmailActivationSuccessPinBinding((ScrollView) rootView, description,
          digitPlaceholder, invalidPin, openEmailLabel, progressBar, resend, title);
    }
    // Resolve the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
