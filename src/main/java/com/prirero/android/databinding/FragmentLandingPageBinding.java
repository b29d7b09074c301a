/*
 * Gives typed, non-null references to the child views of a landing screen layout whose root is a
 * ScrollView. A caller either calls an inflate overload, which inflates the layout and passes the
 * new root to bind, or calls bind directly on a root it already has. bind looks the children up in
 * a fixed order and builds the holder only when every lookup succeeds. Otherwise it throws, naming
 * the first id it could not find. The instance holds nothing but these final view references.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentLandingPageBinding {
    /**
     * Like every public field here, this is set once in the constructor and is never null, because
     * bind will not construct a binding while any lookup returns null.
     */
    public final LinearLayout activationListFooter;

    public final ImageView backgroundImage;

    public final Button button;

    public final TextView centerFooter;

    public final ImageView defaultAppImage;

    public final TextView descriptionTextView;

    public final TextView leftFooter;

    public final ProgressBar progressBar;

    public final TextView rightFooter;

    public final ImageView scanIconImage;

    public final TextView titleTextView;

    public final TextView universalDescriptionTextView;

    public final ImageView universalImage;

    /**
     * Kept as the concrete ScrollView: getRootView returns that type, while getRoot returns the
     * same object as a plain View.
     */
    private final ScrollView rootView;

    public final View getRoot() {
        return getRootView();
    }

    /**
     * Private, so bind is the only way to create an instance and its null checks cannot be
     * skipped.
     */
    private FragmentLandingPageBinding(ScrollView rootView, LinearLayout activationListFooter,
            ImageView backgroundImage, Button button, TextView centerFooter,
            ImageView defaultAppImage, TextView descriptionTextView, TextView leftFooter,
            ProgressBar progressBar, TextView rightFooter, ImageView scanIconImage,
            TextView titleTextView, TextView universalDescriptionTextView,
            ImageView universalImage) {
        this.rootView = rootView;
        this.activationListFooter = activationListFooter;
        this.backgroundImage = backgroundImage;
        this.button = button;
        this.centerFooter = centerFooter;
        this.defaultAppImage = defaultAppImage;
        this.descriptionTextView = descriptionTextView;
        this.leftFooter = leftFooter;
        this.progressBar = progressBar;
        this.rightFooter = rightFooter;
        this.scanIconImage = scanIconImage;
        this.titleTextView = titleTextView;
        this.universalDescriptionTextView = universalDescriptionTextView;
        this.universalImage = universalImage;
    }

    public final ScrollView getRootView() {
        return rootView;
    }

    public static FragmentLandingPageBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so nothing is attached and the inflated root gets no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    public static FragmentLandingPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than the
        // parent. Attaching, when requested, is done by hand below, so bind always receives that
        // root. parent may be null only when attachToParent is false, because the true branch
        // calls addView on it.
        View root = inflater.inflate(2131624114, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLandingPageBinding bind(View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id naming the missing view.
        // Control then skips the return and falls through to the throw after the block.
        missingId: {
            id = R.id.activationListFooter;
            // findChildViewById searches the views below rootView, and null means no view with
            // this id was found there. A view of another type under this id would make the cast
            // throw ClassCastException.
            LinearLayout activationListFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (activationListFooter == null) {
                break missingId;
            }

            id = R.id.backgroundImage;
            ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.button;
            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.center_footer;
            TextView centerFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (centerFooter == null) {
                break missingId;
            }

            id = R.id.defaultAppImage;
            ImageView defaultAppImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (defaultAppImage == null) {
                break missingId;
            }

            id = R.id.descriptionTextView;
            TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = R.id.left_footer;
            TextView leftFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (leftFooter == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.right_footer;
            TextView rightFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rightFooter == null) {
                break missingId;
            }

            id = R.id.scanIconImage;
            ImageView scanIconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (scanIconImage == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.universalDescriptionTextView;
            TextView universalDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (universalDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.universalImage;
            ImageView universalImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (universalImage == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast requires the root to be a
            // ScrollView and throws ClassCastException for any other root type.
            return new FragmentLandingPageBinding((ScrollView) rootView, activationListFooter,
                    backgroundImage, button, centerFooter, defaultAppImage, descriptionTextView,
                    leftFooter, progressBar, rightFooter, scanIconImage, titleTextView,
                    universalDescriptionTextView, universalImage);
        }
        // Example: if backgroundImage is absent, activationListFooter is found, the second lookup
        // returns null, id still holds R.id.backgroundImage, and the message ends with that
        // resource's name in package:type/entry form. The lookups after the gap never run, so only
        // the first missing view in this order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
