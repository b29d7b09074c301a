/*
 * Binds a text row in a ConstraintLayout root with body, subtitle and title text views plus an
 * image. Both inflate overloads produce the view and pass it to bind, which resolves the four
 * children in a fixed order and refuses to build a binding when any is missing.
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

public final class RowTextApiBinding {
    public final TextView body;
    private final ConstraintLayout rootView;
    public final ImageView imagePlace;
    public final TextView subtitle;
    public final TextView title;

    public final View getRoot() {
        return getRootLayout();
    }

    /**
     * Arguments map by position in bind's lookup order: body, image, subtitle, then title.
     */
    private RowTextApiBinding(ConstraintLayout bindingRootLayout, TextView textView, ImageView imageView, TextView textView2, TextView textView3) {
        this.rootView = bindingRootLayout;
        this.body = textView;
        this.imagePlace = imageView;
        this.subtitle = textView2;
        this.title = textView3;
    }

    public final ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    public static RowTextApiBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only when z is false, because attaching calls addView on it after
     * inflation.
     */
    public static RowTextApiBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131624396, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i is reassigned before each lookup, so when, say, image_place is missing, the exception
     * reports R.id.image_place rather than R.id.body.
     */
    public static RowTextApiBinding bind(View view) {
        int i = R.id.body;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.body);
        if (textView != null) {
            i = R.id.image_place;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_place);
            if (imageView != null) {
                i = R.id.subtitle;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
                if (textView2 != null) {
                    i = com.datadog.android.R.id.title;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, com.datadog.android.R.id.title);
                    if (textView3 != null) {
                        // The root cast comes last, after all four children were found.
                        return new RowTextApiBinding((ConstraintLayout) view, textView, imageView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
