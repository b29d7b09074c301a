/*
 * Binds the row layout's CallContainerView root to its icon ImageView and text TextView, found by
 * id beneath the root. inflate builds the view tree and passes it to bind. bind throws when either
 * child is missing, so a returned binding always holds a non-null icon and text.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.datadog.android.R;

import ui.CallContainerView;
import androidx.viewbinding.ViewBindings;

public final class SelectedParticipantRowBinding {
    private final CallContainerView rootView;
    
    public final ImageView icon;
    
    public final TextView text;
    
    private SelectedParticipantRowBinding(final CallContainerView rootView, final ImageView icon, final TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }
    
    public CallContainerView getRoot() {
        return this.rootView;
    }
    
    public static SelectedParticipantRowBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static SelectedParticipantRowBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // Passing the parent lets the inflater derive layout params, while the addView below does
        // the attaching only when b is true.
        final View inflate = layoutInflater.inflate(2131624407, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public static SelectedParticipantRowBinding bind(final View view) {
        // The icon is looked up before the text, and the first absent child ends the bind. For
        // example, a view with an icon but no text throws a NullPointerException whose message
        // carries the text id's resource name.
        final int n = R.id.icon;
        final ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, n);
        if (imageView != null) {
            final int n2 = R.id.text;
            final TextView textView = (TextView) ViewBindings.findChildViewById(view, n2);
            if (textView != null) {
                // The root itself must be a CallContainerView, or the cast throws
                // ClassCastException.
                return new SelectedParticipantRowBinding((CallContainerView)view, imageView, textView);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n2)));
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        }
    }
}
