/*
 * Wraps a loading screen whose LinearLayout root holds a cancel button, two progress bars, a title
 * and a progress text. Callers get an instance from inflate, which inflates the layout and
 * delegates to bind, or by calling bind on an existing root. bind checks the five children in a
 * fixed order and throws for the first one that is missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentLoadingBinding {
    public final Button cancelButton;

    /**
     * One of two ProgressBar fields. The two are told apart only by their ids, definite_circle_bar
     * and loading_progressBar, so each lookup must use the right one.
     */
    public final ProgressBar definiteCircleBar;

    public final ProgressBar loadingProgressBar;

    public final TextView loadingTitle;

    public final TextView progressText;

    private final LinearLayout rootView;

    public final View getRoot() {
        return getRootView();
    }

    private FragmentLoadingBinding(LinearLayout rootView, Button cancelButton,
            ProgressBar definiteCircleBar, ProgressBar loadingProgressBar, TextView loadingTitle,
            TextView progressText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.definiteCircleBar = definiteCircleBar;
        this.loadingProgressBar = loadingProgressBar;
        this.loadingTitle = loadingTitle;
        this.progressText = progressText;
    }

    public final LinearLayout getRootView() {
        return rootView;
    }

    public static FragmentLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so that bind gets this layout's root. parent is used
        // only when attachToParent is true, and in that case it must be non-null.
        View root = inflater.inflate(2131624118, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLoadingBinding bind(View rootView) {
        int id;
        // id is declared outside the block so that the throw below can name whichever lookup broke
        // out.
        missingId: {
            id = R.id.cancel_button;
            Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.definite_circle_bar;
            ProgressBar definiteCircleBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (definiteCircleBar == null) {
                break missingId;
            }

            id = R.id.loading_progressBar;
            ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.loading_title;
            TextView loadingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loadingTitle == null) {
                break missingId;
            }

            id = R.id.progress_text;
            TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            // Reached only after all five lookups returned non-null. The root must be a
            // LinearLayout or the cast throws ClassCastException.
            return new FragmentLoadingBinding((LinearLayout) rootView, cancelButton,
                    definiteCircleBar, loadingProgressBar, loadingTitle, progressText);
        }
        // Example: if only progress_text is absent, four lookups succeed, the fifth breaks with id
        // = R.id.progress_text, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
