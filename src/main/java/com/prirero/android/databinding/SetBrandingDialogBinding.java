/*
 * Binds the branding dialog layout: a LinearLayout root holding a text input, a button panel,
 * cancel and ok buttons, a progress bar, a spacer and a subtitle. inflate creates the view,
 * optionally attaches it, and hands it to bind. bind resolves all seven children by id and throws
 * if any is absent, so every public field of a returned binding is non-null. Ids are read from two
 * R classes, and each lookup uses the class it names.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import com.prirero.holcim19.R;

import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;

public final class SetBrandingDialogBinding {
    private final LinearLayout rootView;
    
    public final TextInputEditText brandingTextInputEditText;
    
    public final LinearLayout buttonPanel;
    
    public final Button cancel;
    
    public final Button ok;
    
    public final ProgressBar progressBar;
    
    public final Space spacer;
    
    public final TextView subtitleTextView;
    
    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private SetBrandingDialogBinding(final LinearLayout rootView, final TextInputEditText brandingTextInputEditText, final LinearLayout buttonPanel, final Button cancel, final Button ok, final ProgressBar progressBar, final Space spacer, final TextView subtitleTextView) {
        this.rootView = rootView;
        this.brandingTextInputEditText = brandingTextInputEditText;
        this.buttonPanel = buttonPanel;
        this.cancel = cancel;
        this.ok = ok;
        this.progressBar = progressBar;
        this.spacer = spacer;
        this.subtitleTextView = subtitleTextView;
    }
    
    public LinearLayout getRoot() {
        return this.rootView;
    }
    
    public static SetBrandingDialogBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * When b is true the inflated root is added to viewGroup, which must then be non-null; when
     * false the caller attaches it later.
     */
    public static SetBrandingDialogBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(2131624408, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public static SetBrandingDialogBinding bind(final View view) {
        // The lookups run in a fixed order: input, button panel, cancel, ok, progress bar, spacer,
        // subtitle. Each lookup is nested inside the success of the one before, and each else
        // branch reports the id checked at its own level.
        final int n = R.id.brandingTextInputEditText;
        final TextInputEditText brandingTextInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, n);
        if (brandingTextInputEditText != null) {
            // The buttonPanel and spacer ids come from a different R class than the rest. The
            // search still runs under this view by integer id, so it succeeds only if the layout's
            // child carries that same id value.
            final int n2 = com.datadog.android.R.id.buttonPanel;
            final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, n2);
            if (linearLayout != null) {
                final int n3 = R.id.cancel;
                final Button button = (Button) ViewBindings.findChildViewById(view, n3);
                if (button != null) {
                    final int n4 = R.id.ok;
                    final Button button2 = (Button) ViewBindings.findChildViewById(view, n4);
                    if (button2 != null) {
                        final int n5 = R.id.progressBar;
                        final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, n5);
                        if (progressBar != null) {
                            final int n6 = com.datadog.android.R.id.spacer;
                            final Space space = (Space) ViewBindings.findChildViewById(view, n6);
                            if (space != null) {
                                final int n7 = R.id.subtitleTextView;
                                final TextView textView = (TextView) ViewBindings.findChildViewById(view, n7);
                                if (textView != null) {
                                    // The root must be a LinearLayout, or the cast throws
                                    // ClassCastException.
                                    return new SetBrandingDialogBinding((LinearLayout)view, brandingTextInputEditText, linearLayout, button, button2, progressBar, space, textView);
                                }
                                // Reached only when the first six children were found; the message
                                // is the full resource name of the subtitle id.
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n7)));
                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n6)));
                            }
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n5)));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n4)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n3)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n2)));
            }
        } else {
            // The first lookup failed, so none of the later children were searched for.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        }
    }
}
