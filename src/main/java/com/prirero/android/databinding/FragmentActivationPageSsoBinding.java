/*
 * Binds a layout with a ConstraintLayout root to typed fields for a logo image, a button, a scroll
 * view and a text view. inflate builds the tree and hands it to bind. bind looks the four children
 * up in a fixed order and throws on the first absent one, so when several are missing only the
 * earliest in that order is reported.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentActivationPageSsoBinding implements ViewBinding {
    /**
     * The view that bind searched, returned unchanged by getRoot; the four public fields were all
     * found under it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView accountLogo;

    @NonNull
    public final Button button;

    @NonNull
    public final ScrollView scrollview;

    @NonNull
    public final TextView text;

    private FragmentActivationPageSsoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView accountLogo, @NonNull Button button, @NonNull ScrollView scrollview,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.accountLogo = accountLogo;
        this.button = button;
        this.scrollview = scrollview;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActivationPageSsoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflater applies no layout params to the layout's top view
        // and the result is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivationPageSsoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131624081, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActivationPageSsoBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        missingId: {
            // Lookups run in this order: logo, button, scroll view, text. The ID set last before a
            // break is the one reported.
            id = R.id.accountLogo;
            ImageView accountLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (accountLogo == null) {
                break missingId;
            }

            id = R.id.button;
            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.scrollview;
            ScrollView scrollview = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
                break missingId;
            }

            id = com.datadog.android.R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root cast runs only after all four children are found, so a root that is not a
            // ConstraintLayout throws ClassCastException instead of the missing-view error.
            return new FragmentActivationPageSsoBinding((ConstraintLayout) rootView, accountLogo,
                    button, scrollview, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
