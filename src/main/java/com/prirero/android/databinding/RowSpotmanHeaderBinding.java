/*
 * Binds the two required children, an image and a title, of a row layout whose root is a
 * RelativeLayout. Inflating and calling bind on an existing view both end in bind, which throws
 * instead of returning a partial binding when either child is missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.datadog.android.R;

import androidx.viewbinding.ViewBindings;

public final class RowSpotmanHeaderBinding {
    private final RelativeLayout rootView;
    public final ImageView image;
    public final TextView title;

    public final View getRoot() {
        return getRootLayout();
    }

    private RowSpotmanHeaderBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView) {
        this.rootView = relativeLayout;
        this.image = imageView;
        this.title = textView;
    }

    public final RelativeLayout getRootLayout() {
        return this.rootView;
    }

    public static RowSpotmanHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing the parent with attachToRoot false lets it shape the layout params; z true adds the
     * view afterwards and then needs a non-null viewGroup.
     */
    public static RowSpotmanHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131624389, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * If image is missing, i stays R.id.image; if only title is missing, i was moved to
     * R.id.title, so the message names the first absent view.
     */
    public static RowSpotmanHeaderBinding bind(View view) {
        int i = R.id.image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
        if (imageView != null) {
            i = R.id.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
            if (textView != null) {
                return new RowSpotmanHeaderBinding((RelativeLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
