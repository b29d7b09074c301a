/*
 * Gives typed access to a lock screen laid out in a CoordinatorLayout. Its children are a blurred
 * image, a bottom sheet, a content layout, an event icon and name, a toolbar header, a lock title
 * and description, a nested scroll view, a floating OK button, and a password field with its
 * TextInputLayout. inflate builds the tree and passes its root to bind. bind resolves each child
 * in order and throws on the first one that is missing. fragmentLock is the root itself, so it and
 * getRootView return the same CoordinatorLayout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.prirero.holcim19.R;

import o.PasswordEditText;
import androidx.viewbinding.ViewBindings;

public final class FragmentLockBinding {
    public final ImageView blurredView;

    public final RelativeLayout bottomSheet;

    public final LinearLayout contentLayout;

    public final ImageView eventIcon;

    public final TextView eventName;

    public final CoordinatorLayout fragmentLock;

    public final Toolbar headerLayout;

    public final TextView lockDescription;

    public final TextView lockTitle;

    public final NestedScrollView nestedScrollView;

    public final FloatingActionButton okButton;

    /**
     * bind casts the view found under R.id.password to PasswordEditText, so that id must resolve
     * to an instance of this class or the cast throws.
     */
    public final PasswordEditText password;

    public final TextInputLayout passwordTextInputLayout;

    /**
     * The same object as fragmentLock. getRoot returns it typed as View and getRootView returns it
     * as CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;

    public final View getRoot() {
        return getRootView();
    }

    /**
     * Receives the root twice, as rootView and as fragmentLock. bind passes the same object for
     * both.
     */
    private FragmentLockBinding(CoordinatorLayout rootView, ImageView blurredView,
            RelativeLayout bottomSheet, LinearLayout contentLayout, ImageView eventIcon,
            TextView eventName, CoordinatorLayout fragmentLock, Toolbar headerLayout,
            TextView lockDescription, TextView lockTitle, NestedScrollView nestedScrollView,
            FloatingActionButton okButton, PasswordEditText password,
            TextInputLayout passwordTextInputLayout) {
        this.rootView = rootView;
        this.blurredView = blurredView;
        this.bottomSheet = bottomSheet;
        this.contentLayout = contentLayout;
        this.eventIcon = eventIcon;
        this.eventName = eventName;
        this.fragmentLock = fragmentLock;
        this.headerLayout = headerLayout;
        this.lockDescription = lockDescription;
        this.lockTitle = lockTitle;
        this.nestedScrollView = nestedScrollView;
        this.okButton = okButton;
        this.password = password;
        this.passwordTextInputLayout = passwordTextInputLayout;
    }

    public final CoordinatorLayout getRootView() {
        return rootView;
    }

    public static FragmentLockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLockBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that inflate returns this layout's root. Attaching is done
        // afterwards with addView when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(2131624119, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs twelve child lookups: blurred_view through event_name first, then the root cast, then
     * header_layout through passwordTextInputLayout. The first null result ends the search.
     */
    public static FragmentLockBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.blurred_view;
            ImageView blurredView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (blurredView == null) {
                break missingId;
            }

            id = R.id.bottom_sheet;
            RelativeLayout bottomSheet = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.event_icon;
            ImageView eventIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (eventIcon == null) {
                break missingId;
            }

            id = R.id.event_name;
            TextView eventName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eventName == null) {
                break missingId;
            }

            // Taken by cast, with no lookup or null check. id still holds R.id.event_name here,
            // which does no harm because no break can happen before id is reassigned.
            CoordinatorLayout fragmentLock = (CoordinatorLayout) rootView;

            id = R.id.header_layout;
            Toolbar headerLayout = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.lock_description;
            TextView lockDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lockDescription == null) {
                break missingId;
            }

            id = R.id.lock_title;
            TextView lockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lockTitle == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.ok_button;
            FloatingActionButton okButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.password;
            PasswordEditText password = (PasswordEditText) ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.passwordTextInputLayout;
            TextInputLayout passwordTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (passwordTextInputLayout == null) {
                break missingId;
            }

            // rootView is cast a second time for the first argument, so both root arguments refer
            // to one object.
            return new FragmentLockBinding((CoordinatorLayout) rootView, blurredView, bottomSheet,
                    contentLayout, eventIcon, eventName, fragmentLock, headerLayout, lockDescription,
                    lockTitle, nestedScrollView, okButton, password, passwordTextInputLayout);
        }
        // Example: if password is absent, ok_button and every earlier lookup succeed, the break
        // leaves id = R.id.password, and the message names that resource. passwordTextInputLayout
        // is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
