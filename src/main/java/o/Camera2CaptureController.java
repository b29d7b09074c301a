/*
 * Exposes a future, closeFuture, that completes when the first capture submitted here starts, but
 * only when the camera has a capture-start quirk. The constructor creates the future and saves its
 * completer under the shared lock. captureWithCallbacks then joins the caller's callback with an
 * internal one, so the internal callback sees the capture start or an aborted sequence and
 * resolves the completer. Without the quirk, closeFuture is already complete and requests pass
 * through untouched.
 */
package o;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Arrays;
import java.util.List;

public final class Camera2CaptureController {
    public CallbackToFutureAdapter.Completer<Void> completer;
    /**
     * Already completed when the quirk is absent, so callers waiting on it continue at once.
     */
    public final AsyncResult<Void> closeFuture;
    public final boolean enabled;
    public final Object lock = new Object();
    /**
     * Set to true whenever a request is submitted with the combined callback; nothing in this
     * class resets it.
     */
    public boolean usingMultipleCallbacks;
    // Completes the pending future once a capture starts and cancels it when the sequence is aborted.
    private final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public final void onCaptureStarted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, long timestamp, long frameNumber) {
            // Clearing the completer after use makes this one-shot: only the first capture start
            // resolves the future, and later starts are ignored.
            if (Camera2CaptureController.this.completer != null) {
                Camera2CaptureController.this.completer.set(null);
                Camera2CaptureController.this.completer = null;
            }
        }

        @Override
        public final void onCaptureSequenceAborted(CameraCaptureSession cameraCaptureSession, int sequenceId) {
            // Cancels the waiting future instead of completing it, unless a capture start already
            // resolved it.
            if (Camera2CaptureController.this.completer != null) {
                Camera2CaptureController.this.completer.setCancelled();
                Camera2CaptureController.this.completer = null;
            }
        }
    };

    @FunctionalInterface
    public interface CaptureRequestSubmitter {
        int submit(CaptureRequest captureRequest, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException;
    }

    @FunctionalInterface
    public interface CaptureSessionFactory {
        AsyncResult<Void> createSession(CameraDevice cameraDevice, SessionSetup maybeConfigureSession, List<DeferrableSurface> list);
    }

    public Camera2CaptureController(CharacteristicsSupport.Quirks cameraCharacteristicsCompat) {
        this.enabled = cameraCharacteristicsCompat.contains(CaptureStartQuirk.class);
        if (this.enabled) {
            this.closeFuture = CallbackToFutureAdapter.getFuture(new CallbackToFutureAdapter.Resolver<Void>() {
                @Override
                public final Object attachCompleter(CallbackToFutureAdapter.Completer<Void> futureCompleter) {
                    synchronized (Camera2CaptureController.this.lock) {
                        Camera2CaptureController.this.completer = futureCompleter;
                    }
                    // CallbackToFutureAdapter uses this returned string as the future's debug
                    // label.
                    return "WaitForRepeatingRequestStart";
                }
            });
        } else {
            this.closeFuture = CompletedFutures.of((Object) null);
        }
    }

    public final int captureWithCallbacks(CaptureRequest captureRequest, CameraCaptureSession.CaptureCallback captureCallback2, CaptureRequestSubmitter submitter) throws CameraAccessException {
        int submit;
        synchronized (this.lock) {
            if (this.enabled) {
                // The caller's callback still receives every event through the combined callback;
                // the internal one only watches for start or abort.
                List list = Arrays.asList(new CameraCaptureSession.CaptureCallback[]{this.captureCallback, captureCallback2});
                CaptureCallbacks.Combined multiCallback = new CaptureCallbacks.Combined(list);
                this.usingMultipleCallbacks = true;
                captureCallback2 = multiCallback;
            }
            // Submitting inside the lock keeps the flag update and the submission together; the
            // submitter's int result is returned as is.
            submit = submitter.submit(captureRequest, captureCallback2);
        }
        return submit;
    }
}
