/*
 * Binds a layout whose root ScrollView contains a LinearLayout found by the content id. The root
 * serves as both rootView and scroller, so no lookup is done for the scroller.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.datadog.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentEnumNavBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ScrollView scroller;

  private FragmentEnumNavBinding(@NonNull ScrollView rootView, @NonNull LinearLayout content,
      @NonNull ScrollView scroller) {
    this.rootView = rootView;
    this.content = content;
    this.scroller = scroller;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnumNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnumNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624107, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only content is looked up; when it is missing, the resource name of its id goes into the
   * NullPointerException message. rootView must be a ScrollView, since it is cast twice.
   */
  @NonNull
  public static FragmentEnumNavBinding bind(@NonNull View rootView) {
    LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content);
    if (content == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.content)));
    }

    // scroller is the same object as the root, not a separate child.
    ScrollView scroller = (ScrollView) rootView;

    return new FragmentEnumNavBinding((ScrollView) rootView, content, scroller);
  }
}
