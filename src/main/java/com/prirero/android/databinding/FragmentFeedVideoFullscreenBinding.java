/*
 * Binds the four views of the fragment_feed_video_fullscreen layout, whose root is a FrameLayout.
 * Inflate builds the tree and passes its root to bind. Bind looks up the progress bar, the player
 * view and the two volume icons by id, and throws on the first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.prirero.holcim19.R;

import common.VideoPlayerView;
import androidx.viewbinding.ViewBindings;

public final class FragmentFeedVideoFullscreenBinding {
    private final FrameLayout rootView;

    public final ProgressBar progressBar;

    public final VideoPlayerView pvFullScreen;

    public final ImageView volumeOff;

    public final ImageView volumeOn;

    /**
     * Only bind calls this, with every argument already null-checked.
     */
    private FragmentFeedVideoFullscreenBinding(FrameLayout rootView, ProgressBar progressBar,
            VideoPlayerView pvFullScreen, ImageView volumeOff, ImageView volumeOn) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.pvFullScreen = pvFullScreen;
        this.volumeOff = volumeOff;
        this.volumeOn = volumeOn;
    }

    public final View getRoot() {
        return getRootLayout();
    }

    public final FrameLayout getRootLayout() {
        return rootView;
    }

    public static FragmentFeedVideoFullscreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFeedVideoFullscreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; attachment, if asked for, is done below, and parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.fragment_feed_video_fullscreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in field order. For example, if volumeOff is missing, id holds R.id.volumeOff at
     * the break, and volumeOn is never searched.
     */
    public static FragmentFeedVideoFullscreenBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.pvFullScreen;
            VideoPlayerView pvFullScreen = (VideoPlayerView) ViewBindings.findChildViewById(rootView, id);
            if (pvFullScreen == null) {
                break missingId;
            }
            id = R.id.volumeOff;
            ImageView volumeOff = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (volumeOff == null) {
                break missingId;
            }
            id = R.id.volumeOn;
            ImageView volumeOn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (volumeOn == null) {
                break missingId;
            }
            // The cast to FrameLayout here throws if the layout's root is some other type.
            return new FragmentFeedVideoFullscreenBinding((FrameLayout) rootView, progressBar, pvFullScreen, volumeOff, volumeOn);
        }
        // Names the missing view by resource name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
