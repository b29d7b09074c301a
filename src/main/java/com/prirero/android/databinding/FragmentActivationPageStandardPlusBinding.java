/*
 * Binds a ConstraintLayout-rooted layout to fields for a logo, two TextInputLayouts, an
 * instructions text view, and a field that is the root itself. inflate creates the tree and passes
 * it to bind. bind finds the four child views by ID, reuses the root for linearLayout, and throws
 * naming the first child it cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentActivationPageStandardPlusBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView accountLogo;

    @NonNull
    public final TextInputLayout activationTextInputLayout;

    @NonNull
    public final TextView instructionsTextView;

    /**
     * Not a separate child: bind stores the root here, so this field and getRoot() return the same
     * object.
     */
    @NonNull
    public final ConstraintLayout linearLayout;

    @NonNull
    public final TextInputLayout paxFieldTextInputLayout;

    private FragmentActivationPageStandardPlusBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView accountLogo,
            @NonNull TextInputLayout activationTextInputLayout,
            @NonNull TextView instructionsTextView, @NonNull ConstraintLayout linearLayout,
            @NonNull TextInputLayout paxFieldTextInputLayout) {
        this.rootView = rootView;
        this.accountLogo = accountLogo;
        this.activationTextInputLayout = activationTextInputLayout;
        this.instructionsTextView = instructionsTextView;
        this.linearLayout = linearLayout;
        this.paxFieldTextInputLayout = paxFieldTextInputLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActivationPageStandardPlusBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivationPageStandardPlusBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params. Attaching is left to addView below
        // so that bind receives the inflated top view.
        View root = inflater.inflate(2131624083, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActivationPageStandardPlusBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        missingId: {
            id = R.id.accountLogo;
            ImageView accountLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (accountLogo == null) {
                break missingId;
            }

            // Each id assignment comes before its lookup, so after a break id still holds the last
            // ID tried, which is the one the error reports.
            id = R.id.activationTextInputLayout;
            TextInputLayout activationTextInputLayout =
                    (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (activationTextInputLayout == null) {
                break missingId;
            }

            id = R.id.instructionsTextView;
            TextView instructionsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (instructionsTextView == null) {
                break missingId;
            }

            // No lookup happens for linearLayout. The root is cast here, after the first three
            // lookups, so a missing logo, text input or instructions view is reported before a
            // wrong root type could throw ClassCastException.
            ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

            id = R.id.paxFieldTextInputLayout;
            TextInputLayout paxFieldTextInputLayout =
                    (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (paxFieldTextInputLayout == null) {
                break missingId;
            }

            // The same root object is passed twice, once as the root and once as linearLayout.
            return new FragmentActivationPageStandardPlusBinding(linearLayout2,
                    accountLogo, activationTextInputLayout, instructionsTextView, linearLayout2,
                    paxFieldTextInputLayout);
        }
        // Example: if paxFieldTextInputLayout is absent, the first three lookups succeed, id holds
        // R.id.paxFieldTextInputLayout, and the exception message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
