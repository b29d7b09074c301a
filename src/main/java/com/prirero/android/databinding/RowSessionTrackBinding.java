/*
 * Gives typed access to the views of one row layout whose root is a RelativeLayout. Both inflate
 * overloads create the view tree and hand it to bind, which looks up seven required children by
 * id. The binding is built only if every one of them is present. Callers that already hold the
 * inflated view call bind directly. All fields are final and set once, so a binding always mirrors
 * the tree it was built from.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class RowSessionTrackBinding {
    private final RelativeLayout rootView;
    public final ImageView imageOrangeCheck;
    public final ImageView imageArrow;
    public final View separator;
    public final TextView tag;
    public final TextView subtitle;
    public final TextView title;
    public final View trackIndicator;

    public final View getRoot() {
        return getRootLayout();
    }

    /**
     * Arguments map by position, not by field order: the second is imageArrow and the third
     * imageOrangeCheck, so bind must pass them in that sequence.
     */
    private RowSessionTrackBinding(RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, View view, TextView textView, TextView textView2, TextView textView3, View view2) {
        this.rootView = relativeLayout;
        this.imageArrow = imageView;
        this.imageOrangeCheck = imageView2;
        this.separator = view;
        this.subtitle = textView;
        this.tag = textView2;
        this.title = textView3;
        this.trackIndicator = view2;
    }

    public final RelativeLayout getRootLayout() {
        return this.rootView;
    }

    public static RowSessionTrackBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent goes to the inflater with attachToRoot false so it can supply matching layout
     * params, and attaching is then done by hand; when z is true, viewGroup must be non-null.
     */
    public static RowSessionTrackBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131624387, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i is updated before each lookup so the exception names the first missing id. For example, if
     * image_arrow and image_orange_check are found but separator is not, i holds R.id.separator
     * and the message ends with that id's full resource name.
     */
    public static RowSessionTrackBinding bind(View view) {
        int i = R.id.image_arrow;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_arrow);
        if (imageView != null) {
            i = R.id.image_orange_check;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_orange_check);
            if (imageView2 != null) {
                i = R.id.separator;
                View findChildViewById = ViewBindings.findChildViewById(view, R.id.separator);
                if (findChildViewById != null) {
                    i = R.id.subtitle;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
                    if (textView != null) {
                        i = R.id.tag;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tag);
                        if (textView2 != null) {
                            i = com.datadog.android.R.id.title;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, com.datadog.android.R.id.title);
                            if (textView3 != null) {
                                i = R.id.track_indicator;
                                View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.track_indicator);
                                if (findChildViewById2 != null) {
                                    // The cast runs only after all seven children were found, so a
                                    // root of another type fails here with ClassCastException.
                                    return new RowSessionTrackBinding((RelativeLayout) view, imageView, imageView2, findChildViewById, textView, textView2, textView3, findChildViewById2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
