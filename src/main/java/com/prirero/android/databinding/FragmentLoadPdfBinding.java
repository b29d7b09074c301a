/*
 * Binds a layout whose root is a PdfLoadingLayout and which has one required child, a progress
 * bar. inflate creates the tree and hands it to bind, which checks that single child and builds
 * the holder.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.prirero.holcim19.R;

import lib.PdfLoadingLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentLoadPdfBinding {
    public final ProgressBar progressBar;

    private final PdfLoadingLayout rootView;

    public final View getRoot() {
        return getRootView();
    }

    private FragmentLoadPdfBinding(PdfLoadingLayout rootView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    public final PdfLoadingLayout getRootView() {
        return rootView;
    }

    public static FragmentLoadPdfBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLoadPdfBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131624117, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLoadPdfBinding bind(View rootView) {
        // With only one lookup there is no labeled block: the null check and the throw sit
        // together.
        int id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the root to be a PdfLoadingLayout, while the progress bar is searched
        // only among the root's descendants.
        return new FragmentLoadPdfBinding((PdfLoadingLayout) rootView, progressBar);
    }
}
