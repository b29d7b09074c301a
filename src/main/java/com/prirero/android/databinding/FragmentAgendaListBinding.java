/*
 * Binds a ConstraintLayout-rooted layout to fields for a RecyclerView, a ProgressBar, a no-data
 * image and description, and the root itself as containerWithPlaceholder. inflate builds the tree
 * and hands it to bind. bind casts the root first, then finds the four children in order and
 * throws naming the first one absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentAgendaListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as the root; bind does not search for it, so this field and getRoot()
     * are interchangeable.
     */
    @NonNull
    public final ConstraintLayout containerWithPlaceholder;

    @NonNull
    public final TextView noDataDescription;

    @NonNull
    public final ImageView noDataImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentAgendaListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout containerWithPlaceholder,
            @NonNull TextView noDataDescription, @NonNull ImageView noDataImage,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.containerWithPlaceholder = containerWithPlaceholder;
        this.noDataDescription = noDataDescription;
        this.noDataImage = noDataImage;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAgendaListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAgendaListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so bind receives the layout's top view. Attaching, when asked
        // for, happens via addView and needs a non-null parent.
        View root = inflater.inflate(2131624086, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAgendaListBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        missingId: {
            // The root is cast before any child is checked, so a root that is not a
            // ConstraintLayout throws ClassCastException whether or not the children are present.
            ConstraintLayout containerWithPlaceholder2 = (ConstraintLayout) rootView;

            // Checks run in this order: description, image, progress bar, recycler view. With
            // several missing, only the earliest in this order is reported.
            id = R.id.noDataDescription;
            TextView noDataDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noDataDescription == null) {
                break missingId;
            }

            id = R.id.noDataImage;
            ImageView noDataImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (noDataImage == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast root fills both the root and containerWithPlaceholder parameters.
            return new FragmentAgendaListBinding(containerWithPlaceholder2,
                    containerWithPlaceholder2, noDataDescription, noDataImage, progressBar,
                    recyclerView);
        }
        // Example: if only the RecyclerView is absent, three lookups succeed, id ends as
        // R.id.recyclerView, and that ID's resource name follows the message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
