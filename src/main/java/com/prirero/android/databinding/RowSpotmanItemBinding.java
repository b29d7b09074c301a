/*
 * Binds a row layout with a ConstraintLayout root holding a badge, a divider, an image, a subtitle
 * and a title. Both inflate overloads funnel into bind, which resolves the five children by id in
 * a fixed order and throws naming the first missing one. The root is stored twice, as rootView and
 * as the public relativeLayout field, so both refer to one object.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowSpotmanItemBinding {
    private final ConstraintLayout rootView;
    public final TextView badge;
    public final ConstraintLayout relativeLayout;
    public final ImageView image;
    public final TextView title;
    public final View horizontalDivider;
    public final TextView subtitle;

    public final View getRoot() {
        return getRootLayout();
    }

    /**
     * The first and fifth arguments receive the same root from bind; the other arguments map by
     * position, not by field order.
     */
    private RowSpotmanItemBinding(ConstraintLayout bindingRootLayout, TextView textView, View view, ImageView imageView, ConstraintLayout bindingRootLayout2, TextView textView2, TextView textView3) {
        this.rootView = bindingRootLayout;
        this.badge = textView;
        this.horizontalDivider = view;
        this.image = imageView;
        this.relativeLayout = bindingRootLayout2;
        this.subtitle = textView2;
        this.title = textView3;
    }

    public final ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    public static RowSpotmanItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true the view is added to viewGroup after inflation, so viewGroup must then be
     * non-null; otherwise the parent only supplies layout params.
     */
    public static RowSpotmanItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131624390, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static RowSpotmanItemBinding bind(View view) {
        int i = R.id.badge;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.badge);
        if (textView != null) {
            i = R.id.horizontalDivider;
            View findChildViewById = ViewBindings.findChildViewById(view, R.id.horizontalDivider);
            if (findChildViewById != null) {
                i = com.datadog.android.R.id.image;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, com.datadog.android.R.id.image);
                if (imageView != null) {
                    // The root is cast only after badge, horizontalDivider and image were found,
                    // so a root that is not a ConstraintLayout fails with ClassCastException only
                    // at this step.
                    ConstraintLayout bindingRootLayout = (ConstraintLayout) view;
                    i = R.id.subtitle;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
                    if (textView2 != null) {
                        i = com.datadog.android.R.id.title;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, com.datadog.android.R.id.title);
                        if (textView3 != null) {
                            return new RowSpotmanItemBinding(bindingRootLayout, textView, findChildViewById, imageView, bindingRootLayout, textView2, textView3);
                        }
                    }
                }
            }
        }
        // i holds the id of the lookup that returned null; for example, a missing subtitle leaves
        // i at R.id.subtitle and the message shows its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
