package o;

import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;

import androidx.camera.core.SurfaceRequest;

/**
 * Base for a camera preview backend hosted in a FrameLayout. Subclasses supply the view and handle
 * surface requests, release and reset. After markReady, each redraw asks the transformer to fit
 * the subclass's view to the parent's current size and layout direction.
 */
public abstract class PreviewImplementation {
    FrameLayout parent;
    Size resolution;
    boolean surfaceReady = false;
    private final PreviewTransformer transformer;

    PreviewImplementation(FrameLayout previewView, PreviewTransformer previewTransform) {
        this.parent = previewView;
        this.transformer = previewTransform;
    }

    public final void redrawTransform() {
        View previewView = getPreviewView();
        // The call does nothing until markReady has run and the subclass returns a view.
        if (previewView != null && this.surfaceReady) {
            PreviewTransformer transformer = this.transformer;
            // The parent's current size is used, so before layout both width and height can be
            // zero.
            Size size = new Size(this.parent.getWidth(), this.parent.getHeight());
            int layoutDirection = this.parent.getLayoutDirection();
            transformer.applyTransform(size, layoutDirection, previewView);
        }
    }

    /**
     * The flag must be set before redrawing, because redrawTransform ignores calls while
     * surfaceReady is false.
     */
    final void markReady() {
        this.surfaceReady = true;
        redrawTransform();
    }

    abstract View getPreviewView();

    public abstract void onSurfaceRequested(SurfaceRequest surfaceRequest, Callback callback);

    public abstract FutureResult<Void> getSurfaceReleasedFuture();

    public abstract void prepare();

    abstract void resetSurface();

    public abstract void onRemoved();

    public interface Callback {
        void onComplete();
    }
}
