/*
 * Binds a section header row that needs only one child, a title text view, inside a
 * ConstraintLayout root. Inflation passes the new view to bind, which stores the root in both
 * rootView and linearLayout2 and throws if the title is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.datadog.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowSpotmanSectionHeaderBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout linearLayout2;
    public final TextView title;

    public final View getRoot() {
        return getRootLayout();
    }

    private RowSpotmanSectionHeaderBinding(ConstraintLayout bindingRootLayout, ConstraintLayout bindingRootLayout2, TextView textView) {
        this.rootView = bindingRootLayout;
        this.linearLayout2 = bindingRootLayout2;
        this.title = textView;
    }

    public final ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    public static RowSpotmanSectionHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RowSpotmanSectionHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131624393, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static RowSpotmanSectionHeaderBinding bind(View view) {
        // The root is cast before the lookup, so a root of another type fails with
        // ClassCastException even when the title exists.
        ConstraintLayout bindingRootLayout = (ConstraintLayout) view;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
        if (textView != null) {
            return new RowSpotmanSectionHeaderBinding(bindingRootLayout, bindingRootLayout, textView);
        }
        // With a single required child there is no tracking variable; the message always names the
        // title id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.title)));
    }
}
