/*
 * Binds the views of the fragment_feed_camera layout into one object with typed fields. Inflate
 * creates the tree and passes its root to bind, which looks up each required child by id in a
 * fixed order and throws on the first one missing. One child, llRecordingCountdown, is not stored
 * as a view but wrapped in its own RecordingCountdownBinding, so the countdown views are reached
 * through that nested binding. The root must be a RelativeLayout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

/**
 * Offers getRoot like the other bindings but declares no interface, so it can be used only through
 * its own type.
 */
public final class FragmentFeedCameraBinding {
    private final RelativeLayout rootView;

    public final ImageView btnAcceptPreview;

    public final ImageView btnCapture;

    public final ImageView btnRejectPreview;

    public final ImageView btnSwitchCameras;

    public final ImageView imagePreview;

    /**
     * Holds a nested binding rather than a view; the countdown container's own children are
     * reached through it.
     */
    public final RecordingCountdownBinding llRecordingCountdown;

    public final PreviewView previewView;

    public final ProgressBar progressBar;

    public final TextView tvCaptureLabel;

    private FragmentFeedCameraBinding(RelativeLayout rootView, ImageView btnAcceptPreview,
            ImageView btnCapture, ImageView btnRejectPreview, ImageView btnSwitchCameras,
            ImageView imagePreview, RecordingCountdownBinding llRecordingCountdown,
            PreviewView previewView, ProgressBar progressBar, TextView tvCaptureLabel) {
        this.rootView = rootView;
        this.btnAcceptPreview = btnAcceptPreview;
        this.btnCapture = btnCapture;
        this.btnRejectPreview = btnRejectPreview;
        this.btnSwitchCameras = btnSwitchCameras;
        this.imagePreview = imagePreview;
        this.llRecordingCountdown = llRecordingCountdown;
        this.previewView = previewView;
        this.progressBar = progressBar;
        this.tvCaptureLabel = tvCaptureLabel;
    }

    public final View getRoot() {
        return getRootLayout();
    }

    public final RelativeLayout getRootLayout() {
        return rootView;
    }

    public static FragmentFeedCameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFeedCameraBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Parent is used only to build fitting layout params; it must be non-null when
        // attachToParent is true, since addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_feed_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Reports only the first missing id in lookup order; a view of the wrong type fails its cast
     * with ClassCastException instead.
     */
    public static FragmentFeedCameraBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnAcceptPreview;
            ImageView btnAcceptPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnAcceptPreview == null) {
                break missingId;
            }
            id = R.id.btnCapture;
            ImageView btnCapture = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnCapture == null) {
                break missingId;
            }
            id = R.id.btnRejectPreview;
            ImageView btnRejectPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnRejectPreview == null) {
                break missingId;
            }
            id = R.id.btnSwitchCameras;
            ImageView btnSwitchCameras = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnSwitchCameras == null) {
                break missingId;
            }
            id = R.id.imagePreview;
            ImageView imagePreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imagePreview == null) {
                break missingId;
            }
            id = R.id.llRecordingCountdown;
            // Fetched as a plain View because it is only handed on to the nested binding below,
            // not stored directly.
            View llRecordingCountdown = ViewBindings.findChildViewById(rootView, id);
            if (llRecordingCountdown == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so anything the nested bind throws leaves this
            // method at once, and previewView, progressBar and tvCaptureLabel are never searched.
            RecordingCountdownBinding binding_llRecordingCountdown = RecordingCountdownBinding.bind(llRecordingCountdown);
            id = R.id.previewView;
            PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.tvCaptureLabel;
            TextView tvCaptureLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCaptureLabel == null) {
                break missingId;
            }
            // The root is cast only here, after every child check has passed.
            return new FragmentFeedCameraBinding((RelativeLayout) rootView, btnAcceptPreview, btnCapture, btnRejectPreview, btnSwitchCameras, imagePreview, binding_llRecordingCountdown, previewView, progressBar, tvCaptureLabel);
        }
        // Id still holds the failed lookup's id, which is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
