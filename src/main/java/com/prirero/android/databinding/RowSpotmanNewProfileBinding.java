/*
 * Binds a profile row whose FrameLayout root layers a background image, an overlay view, an
 * ImageLayerView and two text views. Inflation and binding of an existing view both go through
 * bind, which requires all five children and fails on the first missing one rather than returning
 * a partial binding. profileContainer and rootView are the same root object, assigned from one
 * cast.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.holcim19.R;

import o.ImageLayerView;
import androidx.viewbinding.ViewBindings;

public final class RowSpotmanNewProfileBinding {
    public final ImageView backgroundImage;
    private final FrameLayout rootView;
    public final TextView subtitle;
    public final View backgroundOverlay;
    public final ImageLayerView image;
    public final FrameLayout profileContainer;
    public final TextView title;

    public final View getRoot() {
        return getRootLayout();
    }

    /**
     * frameLayout and frameLayout2 are the same instance when called from bind; the remaining
     * arguments are taken in the order bind resolves them.
     */
    private RowSpotmanNewProfileBinding(FrameLayout frameLayout, ImageView imageView, View view, ImageLayerView imageLayerView, FrameLayout frameLayout2, TextView textView, TextView textView2) {
        this.rootView = frameLayout;
        this.backgroundImage = imageView;
        this.backgroundOverlay = view;
        this.image = imageLayerView;
        this.profileContainer = frameLayout2;
        this.subtitle = textView;
        this.title = textView2;
    }

    public final FrameLayout getRootLayout() {
        return this.rootView;
    }

    public static RowSpotmanNewProfileBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent supplies layout params only; setting z true attaches the new view to it and then
     * requires viewGroup to be non-null.
     */
    public static RowSpotmanNewProfileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131624391, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static RowSpotmanNewProfileBinding bind(View view) {
        int i = R.id.backgroundImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.backgroundImage);
        if (imageView != null) {
            i = R.id.backgroundOverlay;
            View findChildViewById = ViewBindings.findChildViewById(view, R.id.backgroundOverlay);
            if (findChildViewById != null) {
                i = com.datadog.android.R.id.image;
                // The cast to ImageLayerView means a child with this id of any other class fails
                // with ClassCastException rather than the missing-view exception.
                ImageLayerView imageLayerView = (ImageLayerView) ViewBindings.findChildViewById(view, com.datadog.android.R.id.image);
                if (imageLayerView != null) {
                    // Cast after the first three lookups, so the root type is checked only once
                    // those children exist.
                    FrameLayout frameLayout = (FrameLayout) view;
                    i = R.id.subtitle;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
                    if (textView != null) {
                        i = com.datadog.android.R.id.title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, com.datadog.android.R.id.title);
                        if (textView2 != null) {
                            return new RowSpotmanNewProfileBinding(frameLayout, imageView, findChildViewById, imageLayerView, frameLayout, textView, textView2);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; i then holds the id of that lookup, for example
        // R.id.backgroundOverlay if only the background image was found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
