/*
 * Binds a countdown layout with a LinearLayout root and a single TextView child. inflate produces
 * the root and bind looks up the one child, throwing a NullPointerException with its resource name
 * if the child is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class RecordingCountdownBinding {
  private final LinearLayout rootView;

  public final TextView tvCountdown;

  public final View getRoot() {
    return getRootLayout();
  }

  private RecordingCountdownBinding(LinearLayout rootView,
      TextView tvCountdown) {
    this.rootView = rootView;
    this.tvCountdown = tvCountdown;
  }

  public final LinearLayout getRootLayout() {
    return rootView;
  }

  public static RecordingCountdownBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecordingCountdownBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true the root is added to the parent
    // afterwards, so bind still receives the layout root.
    View root = inflater.inflate(2131624348, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one child, a single null check is enough, so no labeled block is needed to hold the
   * last id.
   */
  public static RecordingCountdownBinding bind(View rootView) {
    int id = R.id.tvCountdown;
    TextView tvCountdown = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCountdown);
    if (tvCountdown == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Only reached when tvCountdown was found; the cast requires the root to be a LinearLayout.
    return new RecordingCountdownBinding((LinearLayout) rootView, tvCountdown);
  }
}
