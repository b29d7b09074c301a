/*
 * Holds typed references to a list screen whose root is a SwipeRefreshLayout containing a
 * RecyclerView, a fast scroller, a button container, a progress bar, a toolbar and a
 * header-filters container. inflate builds the view tree and hands its root to bind. bind looks
 * each child up in order, wraps the header container in its own HeaderFiltersBinding, and either
 * constructs the holder or throws, naming the first absent id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.prirero.holcim19.R;

import common.ButtonContainer;
import lib.FastScrollerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentListNavBinding {
    public final ButtonContainer buttonContainer;

    public final FastScrollerView fastScroller;

    /**
     * A nested binding rather than a view: bind passes the found container to
     * HeaderFiltersBinding.bind, so that binding's own checks also run.
     */
    public final HeaderFiltersBinding headerFiltersContainer;

    public final RecyclerView list;

    public final ProgressBar loadingProgressBar;

    /**
     * Refers to the same object as rootView, because bind fills it by casting the root.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;

    public final FrameLayout toolbar;

    private final SwipeRefreshLayout rootView;

    public final View getRoot() {
        return getRootView();
    }

    private FragmentListNavBinding(SwipeRefreshLayout rootView, ButtonContainer buttonContainer,
            FastScrollerView fastScroller, HeaderFiltersBinding headerFiltersContainer,
            RecyclerView list, ProgressBar loadingProgressBar,
            SwipeRefreshLayout swipeRefreshLayout, FrameLayout toolbar) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.fastScroller = fastScroller;
        this.headerFiltersContainer = headerFiltersContainer;
        this.list = list;
        this.loadingProgressBar = loadingProgressBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    public final SwipeRefreshLayout getRootView() {
        return rootView;
    }

    public static FragmentListNavBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentListNavBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so that the returned view is the layout root; attaching to
        // parent, if asked for, is done explicitly.
        View root = inflater.inflate(2131624115, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentListNavBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.button_container;
            ButtonContainer buttonContainer = (ButtonContainer) ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.fast_scroller;
            FastScrollerView fastScroller = (FastScrollerView) ViewBindings.findChildViewById(rootView, id);
            if (fastScroller == null) {
                break missingId;
            }

            id = R.id.header_filters_container;
            // Kept as a plain View, because it is only handed to HeaderFiltersBinding.bind and
            // never stored itself.
            View headerFiltersContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerFiltersContainer == null) {
                break missingId;
            }
            // Any exception from HeaderFiltersBinding.bind propagates from here, before list,
            // loadingProgressBar and toolbar are checked.
            HeaderFiltersBinding binding_headerFiltersContainer = HeaderFiltersBinding.bind(headerFiltersContainer);

            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.loading_progressBar;
            ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            // Filled by casting rootView rather than by a lookup, so no null check applies here. A
            // root of another type throws ClassCastException at this point.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            id = R.id.toolbar;
            FrameLayout toolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new FragmentListNavBinding((SwipeRefreshLayout) rootView, buttonContainer, fastScroller, binding_headerFiltersContainer, list, loadingProgressBar, swipeRefreshLayout, toolbar);
        }
        // id holds the last id assigned before the break. For example, it is R.id.list when
        // button_container, fast_scroller and the header container were found but the list was
        // not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
