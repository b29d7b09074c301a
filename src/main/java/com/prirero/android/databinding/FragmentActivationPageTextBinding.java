/*
 * Binds a LinearLayout-rooted layout to fields for a retry button, a text view and a title. Both
 * inflate overloads end in bind, which checks the three children in order and either builds the
 * binding or throws naming the first missing one.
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

public final class FragmentActivationPageTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final TextView text;

    /**
     * Found by an ID from another package's R class, as is text; only retryButton uses the app's
     * own R.id.
     */
    @NonNull
    public final TextView title;

    private FragmentActivationPageTextBinding(@NonNull LinearLayout rootView,
            @NonNull Button retryButton, @NonNull TextView text, @NonNull TextView title) {
        this.rootView = rootView;
        this.retryButton = retryButton;
        this.text = text;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActivationPageTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a tree with no parent; a caller that wants it attached must add it to a parent
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivationPageTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131624084, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this line throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActivationPageTextBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        missingId: {
            id = R.id.retryButton;
            Button retryButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = com.datadog.android.R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Checked last, so if both text and title are absent the error names the text ID, not
            // this one.
            id = com.datadog.android.R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // All three children exist at this point; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new FragmentActivationPageTextBinding((LinearLayout) rootView, retryButton, text,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
