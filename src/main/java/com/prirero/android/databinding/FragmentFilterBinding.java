/*
 * Binds the fragment_filter layout, which provides an expandable filter list and a loading spinner
 * inside a ConstraintLayout root. Inflate builds the tree and hands its root to bind. Bind takes
 * the root directly as filtersCL and looks up the list and the progress bar by id, throwing on the
 * first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentFilterBinding {
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView; it is never looked up by id.
     */
    public final ConstraintLayout filtersCL;

    public final ExpandableListView filtersList;

    public final ProgressBar loadingProgressBar;

    private FragmentFilterBinding(ConstraintLayout rootView, ConstraintLayout filtersCL,
            ExpandableListView filtersList, ProgressBar loadingProgressBar) {
        this.rootView = rootView;
        this.filtersCL = filtersCL;
        this.filtersList = filtersList;
        this.loadingProgressBar = loadingProgressBar;
    }

    public final View getRoot() {
        return getRootLayout();
    }

    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    public static FragmentFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFilterBinding bind(View rootView) {
        int id;
        // The root is cast before any id check, so a root of another type fails with
        // ClassCastException before any lookup runs.
        missingId: {
            // The root view itself is the filtersCL layout.
            ConstraintLayout filtersCL = (ConstraintLayout) rootView;

            id = R.id.filters_list;
            ExpandableListView filtersList = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
            if (filtersList == null) {
                break missingId;
            }

            id = R.id.loading_progressBar;
            ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            // The root is passed twice, once as the private root and once as filtersCL, so both
            // fields hold the same object.
            return new FragmentFilterBinding((ConstraintLayout) rootView, filtersCL, filtersList, loadingProgressBar);
        }
        // Reached only from a break, which happens after an id has been assigned, so id always
        // names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
