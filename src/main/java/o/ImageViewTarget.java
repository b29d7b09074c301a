/*
 * Shows either a load result or a placeholder drawable in an ImageView, and keeps an animated
 * result running only while the target is started. Each of the started, failed and cleared
 * callbacks first drops the current resource, then shows the drawable it was given. A ready
 * resource is passed to the subclass's displayResource. If that resource is Animatable it is
 * remembered and started, and onStart and onStop then restart and stop it.
 */
package o;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class ImageViewTarget<Z> extends BaseViewTarget<ImageView, Z> {
    private Animatable animatable;

    protected abstract void displayResource(Z z);

    public ImageViewTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
        setResource(null);
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        super.onLoadFailed(drawable);
        setResource(null);
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        super.onLoadCleared(drawable);
        // The old animation is stopped before setResource drops the reference, because nothing
        // could reach it to stop it afterwards.
        Animatable animatable2 = this.animatable;
        if (animatable2 != null) {
            animatable2.stop();
        }
        setResource(null);
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public final void onResourceReady(Z z) {
        setResource(z);
    }

    @Override
    public final void onStart() {
        Animatable animatable2 = this.animatable;
        if (animatable2 != null) {
            animatable2.start();
        }
    }

    @Override
    public final void onStop() {
        Animatable animatable2 = this.animatable;
        if (animatable2 != null) {
            animatable2.stop();
        }
    }

    /**
     * A null or non-Animatable resource clears the stored animatable, so onStart and onStop then
     * do nothing.
     */
    private void setResource(Z z) {
        displayResource(z);
        if (z instanceof Animatable) {
            Animatable animatable2 = (Animatable) z;
            this.animatable = animatable2;
            animatable2.start();
            return;
        }
        this.animatable = null;
    }
}
