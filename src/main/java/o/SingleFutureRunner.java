/*
 * Passes frames to analyze one at a time. It keeps at most one frame under analysis in postedFrame
 * and at most one newer waiting frame in cachedFrame, and the lock guards both. onFrameAvailable
 * either starts an analysis, parks the frame or closes it. reset, reached through
 * FutureHolder.resetOwner, clears the posted slot and replays the waiting frame through
 * onFrameAvailable. Every frame that is dropped or replaced is closed here.
 */
package o;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class SingleFutureRunner extends FrameAnalyzerBase {
    /**
     * Frame currently handed to analyze; while it is null, the next arriving frame is analyzed at
     * once.
     */
    private FutureHolder postedFrame;
    private ImageFrame cachedFrame;
    public final Executor backgroundExecutor;
    private final Object lock = new Object();

    SingleFutureRunner(Executor executor) {
        this.backgroundExecutor = executor;
    }

    @Override
    final ImageFrame acquireFrame(FrameSource frameSource) {
        return frameSource.acquireLatestFrame();
    }

    @Override
    final void onFrameAvailable(ImageFrame frame) {
        synchronized (this.lock) {
            if (this.active) {
                FutureHolder futureHolder = this.postedFrame;
                if (futureHolder == null) {
                    FutureHolder futureHolder2 = new FutureHolder(frame, this);
                    this.postedFrame = futureHolder2;
                    final FutureHolder futureHolder3 = futureHolder2;
                    // A failed analysis closes the holder, while a successful one does nothing
                    // here.
                    FutureCallbacks.addCallback(analyze(futureHolder2), new ResultCallback() {
                        @Override
                        public final void onFailure(Throwable th) {
                            futureHolder3.close();
                        }

                        @Override
                        public final void onSuccess(Object obj) {
                        }
                    }, CallbackExecutors.get());
                } else if (frame.getInfo().getTimestamp() <= futureHolder.getInfo().getTimestamp()) {
                    // A frame not newer than the one being analyzed is dropped
                    frame.close();
                } else {
                    // Only the newest waiting frame is kept
                    ImageFrame previousFrame = this.cachedFrame;
                    // For example, with a frame at timestamp 100 posted, a frame at 120 replaces a
                    // waiting one at 110, and the one at 110 is closed.
                    if (previousFrame != null) {
                        previousFrame.close();
                    }
                    this.cachedFrame = frame;
                }
            } else {
                frame.close();
            }
        }
    }

    @Override
    final void clearCache() {
        synchronized (this.lock) {
            ImageFrame frame = this.cachedFrame;
            if (frame != null) {
                frame.close();
                this.cachedFrame = null;
            }
        }
    }

    final void reset() {
        synchronized (this.lock) {
            this.postedFrame = null;
            ImageFrame frame = this.cachedFrame;
            if (frame != null) {
                this.cachedFrame = null;
                // The cached frame is handed on, not closed. Because the lock is reentrant, the
                // nested call runs at once, and with postedFrame now null it starts analysis of
                // that frame if the runner is still active.
                onFrameAvailable(frame);
            }
        }
    }

    public static final class FutureHolder extends ForwardingFrame {
        public final WeakReference<SingleFutureRunner> ownerRef;

        FutureHolder(ImageFrame frame, SingleFutureRunner singleFutureRunner) {
            super(frame);
            this.ownerRef = new WeakReference<>(singleFutureRunner);
            Direction.CloseListener closeListener = new Direction.CloseListener(this);
            synchronized (this) {
                closeListeners.add(closeListener);
            }
        }

        public static void resetOwner(SingleFutureRunner singleFutureRunner) {
            singleFutureRunner.reset();
        }
    }
}
