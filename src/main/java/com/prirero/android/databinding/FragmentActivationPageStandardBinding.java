/*
 * Binds a ConstraintLayout-rooted layout to fields for a logo, a description, a next button, a
 * text view and a material TextInputLayout. A binding is made by inflate then bind, or by bind
 * alone on an existing tree. bind checks the five children one by one and either constructs the
 * binding or throws a NullPointerException whose message names the missing view's resource.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentActivationPageStandardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView accountLogo;

    @NonNull
    public final TextView description;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextInputLayout textInput;

    private FragmentActivationPageStandardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView accountLogo, @NonNull TextView description,
            @NonNull Button nextButton, @NonNull TextView text,
            @NonNull TextInputLayout textInput) {
        this.rootView = rootView;
        this.accountLogo = accountLogo;
        this.description = description;
        this.nextButton = nextButton;
        this.text = text;
        this.textInput = textInput;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActivationPageStandardBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the new tree is returned unattached, and the
        // caller must add getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivationPageStandardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the returned view is the layout's own top view, which bind
        // needs. Passing the parent still lets the inflater give the root its layout params.
        View root = inflater.inflate(2131624082, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActivationPageStandardBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        missingId: {
            id = R.id.accountLogo;
            ImageView accountLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (accountLogo == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.nextButton;
            Button nextButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            // Unlike the other IDs, this one is taken from another package's R class, so the
            // layout's text view must use that ID for bind to succeed.
            id = com.datadog.android.R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.textInput;
            // The cast assumes the view with this ID is a TextInputLayout; any other type throws
            // ClassCastException rather than the missing-view error.
            TextInputLayout textInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (textInput == null) {
                break missingId;
            }

            return new FragmentActivationPageStandardBinding((ConstraintLayout) rootView,
                    accountLogo, description, nextButton, text, textInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
