package app;

import android.graphics.drawable.Drawable;

/**
 * The two hooks of an image load that {@link ImageLoader.ImageLoadListener} calls. They are
 * declared in Java, so a listener may take the drawable and the exception as nullable or not.
 */
public abstract class ImageLoadHooks {
    public void onLoadingComplete(Drawable resource) {
    }

    public void onLoadingFailed(Exception e) {
    }
}
