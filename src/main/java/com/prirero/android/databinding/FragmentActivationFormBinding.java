/*
 * Binds an activation form with a ScrollView root, a title text, and two LinearLayout containers,
 * form_layout and main_container. inflate builds the tree and calls bind. bind resolves all three
 * children or throws, then stores them in final fields.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentActivationFormBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView title;

  private FragmentActivationFormBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout formLayout, @NonNull LinearLayout mainContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.formLayout = formLayout;
    this.mainContainer = mainContainer;
    this.title = title;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final ScrollView getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the new layout. The caller's attach request is
    // carried out by addView afterwards.
    View root = inflater.inflate(2131624077, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.form_layout;
      LinearLayout formLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // The title id is taken from another package's R class, unlike the two container ids above.
      id = com.datadog.android.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentActivationFormBinding((ScrollView) rootView, formLayout, mainContainer,
          title);
    }
    // If formLayout is missing, id still equals R.id.form_layout and the thrown message names it.
    // The two later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
