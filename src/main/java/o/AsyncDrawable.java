package o;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * A drawable that wraps an image alongside other information about the image.
 */
public final class AsyncDrawable extends Drawable {

    // where the image comes from
    public final String destination;
    // original image size
    final ImageSize imageSize;
    // the result of the load
    public Drawable result;
    // the width of the Canvas
    int canvasWidth;
    // the text size
    float textSize;
    // if we are waiting for canvas dimensions
    boolean waitingForDimensions;
    // whether animations were running when this was detached
    public boolean wasRunning = false;
    private final BoundsCalculator boundsCalculator;
    private final Drawable placeholder;
    // notified when this drawable is attached or detached
    private final DrawableLoader owner;
    // the callback wrapper that reports this drawable as the source
    private Drawable.Callback wrappedCallback;

    /**
     * Creates a new AsyncDrawable with the specified destination, owner,
     * bounds calculator and image size.
     *
     * @param destination   the destination of the image
     * @param owner         the {@link DrawableLoader} that supplies the placeholder
     *                      and is notified when this drawable is attached or detached
     * @param boundsCalculator the {@link BoundsCalculator} this placeholder
     *                      uses to calculate its bounds
     * @param imageSize     the imageSize of the image
     */
    public AsyncDrawable(String destination, DrawableLoader owner, BoundsCalculator boundsCalculator, ImageSize imageSize) {
        this.destination = destination;
        this.owner = owner;
        this.boundsCalculator = boundsCalculator;
        this.imageSize = imageSize;
        Drawable result = owner.getResult();
        placeholder = result;
        if (result != null) {
            Drawable drawable = this.result;
            if (drawable != null) {
                drawable.setCallback(null);
            }
            Rect bounds = result.getBounds();
            // An unsized placeholder falls back to its intrinsic size, and to 1x1 when that is
            // empty too, so its bounds are never empty. Example: intrinsic -1 x -1 gives 1x1.
            if (bounds.isEmpty()) {
                bounds = new Rect(0, 0, result.getIntrinsicWidth(), result.getIntrinsicHeight());
                if (bounds.isEmpty()) {
                    result.setBounds(0, 0, 1, 1);
                } else {
                    result.setBounds(bounds);
                }
                setBounds(result.getBounds());
                wasRunning = false;
                Drawable drawable2 = this.result;
                if (drawable2 != null) {
                    drawable2.setCallback(null);
                }
                this.result = result;
                // canvasWidth is still 0 here, so this only sets waitingForDimensions and keeps
                // the placeholder's bounds.
                updateBounds();
            } else {
                this.result = result;
                result.setCallback(wrappedCallback);
                setBounds(bounds);
                waitingForDimensions = false;
            }
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        return "AsyncDrawable{destination='" + destination + "', imageSize=" + imageSize + ", result=" + result + ", canvasWidth=" + canvasWidth + ", textSize=" + textSize + ", waitingForDimensions=" + waitingForDimensions + '}';
    }

    /**
     * Updates the callback for the drawable, notifying the owner of lifecycle changes
     *
     * @param callback the callback
     */
    public final void updateCallback(Drawable.Callback callback) {
        CallbackWrapper callbackWrapper;
        if (callback == null) {
            callbackWrapper = null;
        } else {
            callbackWrapper = new CallbackWrapper(callback);
        }
        // Children get the wrapper so their invalidate and schedule calls name this drawable,
        // while the superclass keeps the raw callback.
        wrappedCallback = callbackWrapper;
        super.setCallback(callback);
        // if we have a callback
        if (wrappedCallback != null) {
            // and set it on the drawable
            Drawable drawable = result;
            if (drawable != null && drawable.getCallback() == null) {
                result.setCallback(wrappedCallback);
            }
            // remember if we were previously using a placeholder
            Drawable drawable2 = result;
            // Taken before the attach steps below; the owner is notified only while no image or
            // only the placeholder is shown.
            boolean isPlaceholder = drawable2 == null || drawable2 == placeholder;
            // if the image was loaded
            if (drawable2 != null) {
                // set the callback on it
                drawable2.setCallback(wrappedCallback);
                // and if it was running
                Drawable drawable3 = result;
                // Only restarts animations that were running when last detached; wasRunning is
                // recorded in the detach branch.
                if (drawable3 instanceof Animatable && wasRunning) {
                    // restart it
                    ((Animatable) drawable3).start();
                }
            }
            // and if we were using a placeholder
            if (isPlaceholder) {
                // notify the owner
                owner.onDrawableAttached(this);
            }
        } else {
            // we have no callback
            // so reset the callback on the image
            Drawable drawable4 = result;
            if (drawable4 != null) {
                drawable4.setCallback(null);
                Drawable drawable5 = result;
                // Stopping on detach avoids animating with no host; the running state is kept so a
                // later attach can resume it.
                if (drawable5 instanceof Animatable) {
                    Animatable animatable = (Animatable) drawable5;
                    if (animatable.isRunning()) {
                        wasRunning = true;
                        animatable.stop();
                    } else {
                        wasRunning = false;
                    }
                }
            }
            // and notify the owner
            owner.onDrawableDetached(this);
        }
    }

    /**
     * Updates the bounds of the Drawable
     */
    public final void updateBounds() {
        Rect bounds;
        // A zero canvasWidth means no canvas has been measured yet. Bounds come from the result's
        // own bounds, then its intrinsic size, then 1x1, and no invalidate is sent.
        if (canvasWidth == 0) {
            waitingForDimensions = true;
            Drawable drawable = result;
            if (drawable != null) {
                bounds = drawable.getBounds();
                if (!bounds.isEmpty()) {
                    setBounds(bounds);
                    return;
                }
                bounds = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                if (!bounds.isEmpty()) {
                    setBounds(bounds);
                    return;
                }
            }
            bounds = new Rect(0, 0, 1, 1);
            setBounds(bounds);
            return;
        } else {
            waitingForDimensions = false;
            // Requires a non-null result; only this path sizes the result from the canvas.
            bounds = boundsCalculator.calculateBounds(this);
            result.setBounds(bounds);
            result.setCallback(wrappedCallback);
        }
        // Reached only once a canvas width is known; the redraw picks up the new bounds.
        setBounds(bounds);
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        Drawable drawable = result;
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        Drawable drawable = result;
        if (drawable != null) {
            return drawable.getOpacity();
        }
        // Nothing is drawn until there is a result.
        return PixelFormat.TRANSPARENT;
    }

    /**
     * Alpha is ignored; the result draws with its own.
     */
    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
    }

    /**
     * Color filters are ignored as well.
     */
    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicWidth() {
        Drawable drawable = result;
        if (drawable != null) {
            return drawable.getIntrinsicWidth();
        }
        // Matches the 1x1 fallback bounds used while there is no result.
        return 1;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicHeight() {
        Drawable drawable = result;
        if (drawable != null) {
            return drawable.getIntrinsicHeight();
        }
        return 1;
    }

    // forwards callbacks with the outer drawable as the source
    final class CallbackWrapper implements Drawable.Callback {
        // our parent drawable
        private AsyncDrawable owner = AsyncDrawable.this;

        // the wrapped callback
        private final Drawable.Callback callback;

        CallbackWrapper(Drawable.Callback callback) {
            this.callback = callback;
        }

        // invalidate the parent drawable
        @Override
        public final void invalidateDrawable(Drawable drawable) {
            // The host knows only the outer drawable, so every call names it as the source, not
            // the child.
            callback.invalidateDrawable(owner);
        }

        // schedule on behalf of the parent drawable
        @Override
        public final void scheduleDrawable(Drawable drawable, Runnable runnable, long delay) {
            callback.scheduleDrawable(owner, runnable, delay);
        }

        // unschedule on behalf of the parent drawable
        @Override
        public final void unscheduleDrawable(Drawable drawable, Runnable what) {
            callback.unscheduleDrawable(owner, what);
        }
    }

}
