/*
 * Binds the fragment_image_fullscreen layout, which holds a zoomable image view and a toolbar
 * inside a ConstraintLayout root. Inflate builds the tree and passes its root to bind. Bind looks
 * up both children by id and throws, naming the missing id, if either is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import common.ZoomableImageView;

/**
 * Like most of these bindings, it exposes getRoot without declaring the ViewBinding interface.
 */
public final class FragmentImageFullscreenBinding {
    private final ConstraintLayout rootView;

    public final ZoomableImageView imagePreview;

    public final Toolbar toolbar;

    private FragmentImageFullscreenBinding(ConstraintLayout rootView,
            ZoomableImageView imagePreview, Toolbar toolbar) {
        this.rootView = rootView;
        this.imagePreview = imagePreview;
        this.toolbar = toolbar;
    }

    public final View getRoot() {
        return getRootLayout();
    }

    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    public static FragmentImageFullscreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentImageFullscreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Parent, if given, only shapes the root's layout params here; attachment happens
        // separately, and it requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_image_fullscreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up imagePreview first, so when both views are missing, only its id is reported.
     */
    public static FragmentImageFullscreenBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.imagePreview;
            ZoomableImageView imagePreview = (ZoomableImageView) ViewBindings.findChildViewById(rootView, id);
            if (imagePreview == null) {
                break missingId;
            }

            // Reached only if imagePreview was found.
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new FragmentImageFullscreenBinding((ConstraintLayout) rootView, imagePreview, toolbar);
        }
        // Turns the failing id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
