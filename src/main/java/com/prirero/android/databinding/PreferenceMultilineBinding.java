/*
 * Binds a multiline preference row whose children use the platform's own ids for summary, title
 * and widget frame rather than app-defined ids. inflate produces a LinearLayout root and bind
 * looks up the three children by those framework ids. If all are found, the binding stores them;
 * otherwise bind throws, naming the first id that was missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class PreferenceMultilineBinding {
  private final LinearLayout rootView;

  /**
   * Located by the platform id android.R.id.summary.
   */
  public final TextView summary;

  /**
   * @android:id/title
   */
  public final TextView title;

  /**
   * @android:id/widget_frame
   */
  public final LinearLayout widgetFrame;

  public final View getRoot() {
    return getRootLayout();
  }

  private PreferenceMultilineBinding(LinearLayout rootView,
      TextView summary, TextView title,
      LinearLayout widgetFrame) {
    this.rootView = rootView;
    this.summary = summary;
    this.title = title;
    this.widgetFrame = widgetFrame;
  }

  public final LinearLayout getRootLayout() {
    return rootView;
  }

  public static PreferenceMultilineBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then attaches by hand, so bind always receives the layout's own
   * root.
   */
  public static PreferenceMultilineBinding inflate(
      LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131624241, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All three ids come from android.R, so the resource name in any error resolves within the
   * platform's package and not the app's.
   */
  public static PreferenceMultilineBinding bind(View rootView) {
    // Tracks the last looked-up id so the exception can name the missing view
    int id;
    missingId: {
      // Summary is looked up first, before title, which is the order that decides which id is
      // reported when several children are missing.
      id = android.R.id.summary;
      TextView summary = (TextView) ViewBindings.findChildViewById(rootView, android.R.id.summary);
      if (summary != null) {
        id = android.R.id.title;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, android.R.id.title);
        if (title != null) {
          id = android.R.id.widget_frame;
          LinearLayout widgetFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, android.R.id.widget_frame);
          if (widgetFrame != null) {
            // A root other than a LinearLayout fails at this cast even when all three children
            // exist.
            return new PreferenceMultilineBinding((LinearLayout) rootView, summary,
                title, widgetFrame);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
