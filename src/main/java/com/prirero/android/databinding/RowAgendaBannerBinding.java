/*
 * Holds typed references to the views of one agenda banner row, built either by inflating a layout
 * or by binding a view that is already inflated. Both inflate overloads end in bind, which looks
 * up six required children in a fixed order and wraps the indicator child in its own
 * RowAgendaIndicatorBinding. If a child is missing, bind throws NullPointerException naming the
 * first ID it could not find. The root must be a FrameLayout, because bind casts it to one.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class RowAgendaBannerBinding {
  private final FrameLayout rootView;

  public final RelativeLayout bannerInfoLayout;

  public final TextView endTime;

  public final ImageView image;

  /**
   * Nested binding made from the child with ID indicator, so the indicator's own views are reached
   * through this field rather than looked up again.
   */
  public final RowAgendaIndicatorBinding indicator;

  public final TextView startTime;

  public final TextView title;

  private RowAgendaBannerBinding(FrameLayout rootView, RelativeLayout bannerInfoLayout,
      TextView endTime, ImageView image, RowAgendaIndicatorBinding indicator,
      TextView startTime, TextView title) {
    this.rootView = rootView;
    this.bannerInfoLayout = bannerInfoLayout;
    this.endTime = endTime;
    this.image = image;
    this.indicator = indicator;
    this.startTime = startTime;
    this.title = title;
  }

  /**
   * Returns the same object as getRootView, typed only as View for callers that need no
   * FrameLayout methods.
   */
  public final View getRoot() {
    return getRootView();
  }

  public final FrameLayout getRootView() {
    return rootView;
  }

  public static RowAgendaBannerBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static RowAgendaBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates without attaching and then adds the view by hand. A non-null parent still
    // supplies layout params, but attachToParent true with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(2131624353, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its ID in id, so a break out of the labeled block reports the view
   * that was just missing. Lookups run in the order shown and stop at the first gap.
   */
  public static RowAgendaBannerBinding bind(View rootView) {
    // On a missing view, id holds the ID reported in the exception.
    int id;
    missingId: {
      id = R.id.bannerInfoLayout;
      RelativeLayout bannerInfoLayout = ViewBindings.findChildViewById(rootView, R.id.bannerInfoLayout);
      if (bannerInfoLayout == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, R.id.endTime);
      if (endTime == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, com.datadog.android.R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
      if (indicator == null) {
        break missingId;
      }
      // If the indicator child lacks its own red_circle view, the nested bind throws with that ID
      // rather than with indicator.
      RowAgendaIndicatorBinding binding_indicator = RowAgendaIndicatorBinding.bind(indicator);

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, R.id.startTime);
      if (startTime == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, com.datadog.android.R.id.title);
      if (title == null) {
        break missingId;
      }

      return new RowAgendaBannerBinding((FrameLayout) rootView, bannerInfoLayout, endTime, image,
          binding_indicator, startTime, title);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and it can
    // itself throw if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
