/*
 * Binds a layout whose root is a LinearLayout to typed fields for its button and text view. Both
 * inflate overloads create the view tree and pass it to bind, which callers may also use on a tree
 * they already hold. bind either returns the binding or throws naming the first child it could not
 * find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentActivationPagePublicLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView text;

    private FragmentActivationPagePublicLoginBinding(@NonNull LinearLayout rootView,
            @NonNull Button button, @NonNull TextView text) {
        this.rootView = rootView;
        this.button = button;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActivationPagePublicLoginBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivationPagePublicLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the inflated top view is returned. A non-null parent only
        // supplies layout params, and attaching is done by addView below.
        View root = inflater.inflate(2131624080, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws NullPointerException here, before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActivationPagePublicLoginBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        missingId: {
            id = R.id.button;
            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = com.datadog.android.R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new FragmentActivationPagePublicLoginBinding((LinearLayout) rootView, button,
                    text);
        }
        // Reached only through a break. If the button is absent, id still holds R.id.button and
        // the message ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
