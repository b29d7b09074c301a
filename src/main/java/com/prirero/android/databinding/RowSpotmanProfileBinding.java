/*
 * Binds a profile row whose root is a RelativeLayout, with a background image, an overlay view, an
 * ImageLayerView, and subtitle and title text views. Both inflate overloads end in bind, which
 * resolves the five children in a fixed order and constructs the binding only when all are found.
 * No extra field repeats the root; getRootLayout and getRoot both return rootView.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.holcim19.R;

import o.ImageLayerView;
import androidx.viewbinding.ViewBindings;

public final class RowSpotmanProfileBinding {
    public final ImageView backgroundImage;
    private final RelativeLayout rootView;
    public final TextView title;
    public final View backgroundOverlay;
    public final ImageLayerView image;
    public final TextView subtitle;

    public final View getRoot() {
        return getRootLayout();
    }

    /**
     * Arguments are assigned by position; subtitle comes before title, matching the order bind
     * looks them up.
     */
    private RowSpotmanProfileBinding(RelativeLayout relativeLayout, ImageView imageView, View view, ImageLayerView imageLayerView, TextView textView, TextView textView2) {
        this.rootView = relativeLayout;
        this.backgroundImage = imageView;
        this.backgroundOverlay = view;
        this.image = imageLayerView;
        this.subtitle = textView;
        this.title = textView2;
    }

    public final RelativeLayout getRootLayout() {
        return this.rootView;
    }

    public static RowSpotmanProfileBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With z true the view is attached to viewGroup after inflating, so a null viewGroup is only
     * acceptable when z is false.
     */
    public static RowSpotmanProfileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131624392, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each step sets i before its lookup and nests the next inside the null check, so the first
     * null stops the chain; if the image is missing, i equals the image id when the exception is
     * built.
     */
    public static RowSpotmanProfileBinding bind(View view) {
        int i = R.id.backgroundImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.backgroundImage);
        if (imageView != null) {
            i = R.id.backgroundOverlay;
            View findChildViewById = ViewBindings.findChildViewById(view, R.id.backgroundOverlay);
            if (findChildViewById != null) {
                i = com.datadog.android.R.id.image;
                ImageLayerView imageLayerView = (ImageLayerView) ViewBindings.findChildViewById(view, com.datadog.android.R.id.image);
                if (imageLayerView != null) {
                    i = R.id.subtitle;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
                    if (textView != null) {
                        i = com.datadog.android.R.id.title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, com.datadog.android.R.id.title);
                        if (textView2 != null) {
                            // The root cast happens last, so a root that is not a RelativeLayout
                            // is reported by ClassCastException only after every child was found.
                            return new RowSpotmanProfileBinding((RelativeLayout) view, imageView, findChildViewById, imageLayerView, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
