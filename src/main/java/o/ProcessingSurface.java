/*
 * A DeferrableSurface whose own surface is the input surface of an internal image reader. Arriving
 * images go to a ProcessingImageListener through an executor built on the given handler. The
 * processor gets the resolution during construction and the downstream output surface once that
 * surface's future succeeds. The shared lock guards the released flag, the output hand-off, the
 * input-surface query and the listener lookup. When the future in the inherited field completes, a
 * Release task runs release(), which closes the reader, releases the input surface and signals the
 * output surface, at most once.
 */
package o;

import android.os.Handler;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

public final class ProcessingSurface extends DeferrableSurface {
    final ProcessingStage stage;
    public String tag;
    public boolean released = false;
    private final DeferrableSurface outputSurface;
    private final Size resolution;
    private final CaptureListener captureListener;
    private final Handler handler;
    public final Object lock = new Object();
    public final ImageOutputProcessor processor;
    final InputImageReader imageReader;
    final Surface inputSurface;
    /**
     * A field initializer runs before the constructor body, so this listener already exists when
     * it is registered on the reader below.
     */
    private final ImageReaderSource.Listener imageAvailableListener = new ProcessingImageListener(this);

    ProcessingSurface(int i, int i2, int i3, Handler handler, ProcessingStage stage, ImageOutputProcessor processor, DeferrableSurface deferrableSurface, String str) {
        // The superclass gets the size and format i3; the same size is kept in resolution for the
        // processor.
        super(new Size(i, i2), i3);
        this.resolution = new Size(i, i2);
        this.handler = handler;
        HandlerBackedExecutor executor = new HandlerBackedExecutor(handler);
        this.imageReader = new InputImageReader(i, i2, i3, 2);
        // Image-available callbacks are dispatched through the handler-backed executor rather than
        // the thread that produced the image.
        this.imageReader.setListener(this.imageAvailableListener, executor);
        this.inputSurface = this.imageReader.getSurface();
        this.captureListener = this.imageReader.captureListener;
        this.processor = processor;
        this.processor.onResolutionUpdate(this.resolution);
        this.stage = stage;
        this.outputSurface = deferrableSurface;
        this.tag = str;
        // Hand the output surface to the processor once it becomes available
        FutureUtils.addCallback(deferrableSurface.read(), new ResultCallback(){

            @Override
            public final void onSuccess(Object object) {
                // Holding the lock makes this hand-off mutually exclusive with release() and with
                // the other lock holders.
                Surface surface = (Surface)object;
                Object object2 = ProcessingSurface.this.lock;
                synchronized (object2) {
                    ImageOutputProcessor processor = ProcessingSurface.this.processor;
                    processor.onOutputSurface(surface, 1);
                    return;
                }
            }

            // A failed output future is ignored, so in that case the processor never receives an
            // output surface.
            @Override
            public final void onFailure(Throwable throwable) {
            }
        }, DirectExecutorHolder.get());
        // The direct executor runs the Release task on whichever thread completes the future.
        FutureUtils.wrap(this.MediaBrowserCompat$SearchResultReceiver).addListener(new ProcessingSurfaceTasks.Release(this), DirectExecutorHolder.get());
    }

    /**
     * Consumers of this DeferrableSurface get the reader's input surface, already completed, not
     * the downstream output surface.
     */
    @Override
    public final PendingResult<Surface> RemoteActionCompatParcelizer() {
        PendingResult<Surface> result;
        Object object = this.lock;
        synchronized (object) {
            result = FutureUtils.immediate(this.inputSurface);
            return result;
        }
    }

    /**
     * Throws IllegalStateException once release() has run, so callers must request the listener
     * before release.
     */
    final CaptureListener getCaptureListener() {
        Object object = this.lock;
        synchronized (object) {
            if (this.released) {
                throw new IllegalStateException("ProcessingSurface already released!");
            }
            CaptureListener captureListener = this.captureListener;
            return captureListener;
        }
    }

    /**
     * Safe to call more than once: the flag is checked under the lock, so a second call returns
     * without closing anything again. The flag is set only after the reader, input surface and
     * output surface have been handled.
     */
    public static void release(ProcessingSurface processingSurface) {
        Object object = processingSurface.lock;
        synchronized (object) {
            if (processingSurface.released) {
                return;
            }
            processingSurface.imageReader.close();
            processingSurface.inputSurface.release();
            processingSurface.outputSurface.AudioAttributesCompatParcelizer();
            processingSurface.released = true;
            return;
        }
    }

}
