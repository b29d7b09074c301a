/*
 * Binds a layout whose root is a LinearLayout and which must contain a ViewPager with the id
 * pager. inflate builds the layout and passes it to bind. bind then finds the pager and creates
 * the instance, or throws a NullPointerException naming the id if the pager is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentNewmeetingScheduleBinding {
  private final LinearLayout rootView;

  /**
   * Found below the root by bind, and never null once an instance exists.
   */
  public final ViewPager pager;

  private FragmentNewmeetingScheduleBinding(LinearLayout rootView,
      ViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentNewmeetingScheduleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNewmeetingScheduleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is left to addView so that bind
    // receives the inflated view and not the parent.
    View root = inflater.inflate(2131624126, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNewmeetingScheduleBinding bind(View rootView) {
    // Looks up the required child view; if it is missing it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree's top view is not a LinearLayout.
      return new FragmentNewmeetingScheduleBinding((LinearLayout) rootView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
