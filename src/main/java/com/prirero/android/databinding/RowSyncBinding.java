/*
 * Binds a sync row: a ConstraintLayout root with a divider, an image and a title. Inflation and
 * direct binding both run through bind, which checks the three children in order and builds the
 * binding only when each is present. The root is kept as rootView and again as relativeLayout, one
 * object under two names.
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

public final class RowSyncBinding {
    public final ImageView image;
    private final ConstraintLayout rootView;
    public final ConstraintLayout relativeLayout;
    public final View horizontalDivider;
    public final TextView title;

    public final View getRoot() {
        return getRootLayout();
    }

    /**
     * The first and fourth arguments are the same root when called from bind.
     */
    private RowSyncBinding(ConstraintLayout bindingRootLayout, View view, ImageView imageView, ConstraintLayout bindingRootLayout2, TextView textView) {
        this.rootView = bindingRootLayout;
        this.horizontalDivider = view;
        this.image = imageView;
        this.relativeLayout = bindingRootLayout2;
        this.title = textView;
    }

    public final ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    public static RowSyncBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent only shapes layout params unless z is true, in which case the view is added to it
     * and viewGroup must not be null.
     */
    public static RowSyncBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131624394, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static RowSyncBinding bind(View view) {
        int i = R.id.horizontalDivider;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.horizontalDivider);
        if (findChildViewById != null) {
            i = com.datadog.android.R.id.image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, com.datadog.android.R.id.image);
            if (imageView != null) {
                // Cast after the divider and image were found, so a wrong root type surfaces only
                // at this point.
                ConstraintLayout bindingRootLayout = (ConstraintLayout) view;
                i = com.datadog.android.R.id.title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, com.datadog.android.R.id.title);
                if (textView != null) {
                    return new RowSyncBinding(bindingRootLayout, findChildViewById, imageView, bindingRootLayout, textView);
                }
            }
        }
        // i names the failing lookup; if only the title is missing, the message shows the title
        // id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
