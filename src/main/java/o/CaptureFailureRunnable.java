/*
 * Holds a camera capture failure and hands it to a CaptureCallback when run. Alongside it sit two
 * CameraDevice.StateCallback implementations: a composite that forwards every device state event
 * to each callback in a list, and an empty one that ignores all events. The composite drops the
 * empty kind while copying its list, so forwarded events never reach those instances.
 */
package o;

import android.hardware.camera2.CameraDevice;

import androidx.camera.core.impl.CameraCaptureFailure;

import java.util.ArrayList;
import java.util.List;

public final class CaptureFailureRunnable implements Runnable {
    /**
     * Both fields are public and mutable; run reads them when it executes, not when it is
     * constructed.
     */
    public CaptureCallback target;
    public CameraCaptureFailure failure;

    public CaptureFailureRunnable(CaptureCallback token, CameraCaptureFailure failure) {
        this.target = token;
        this.failure = failure;
    }

    @Override
    public final void run() {
        target.onCaptureFailed(failure);
    }

    /**
     * Leaves both fields null, so target must be assigned before run, or onCaptureFailed is called
     * on null and throws NullPointerException.
     */
    CaptureFailureRunnable() {}

    public static final class CompositeStateCallback extends CameraDevice.StateCallback {
        /**
         * Filled once in the constructor; later changes to the caller's list are not seen, and
         * events reach callbacks in that list's order.
         */
        private final List<CameraDevice.StateCallback> callbacks = new ArrayList();

        public CompositeStateCallback(List<CameraDevice.StateCallback> list) {
            for (CameraDevice.StateCallback callback : list) {
                if (!(callback instanceof NoOpStateCallback)) {
                    this.callbacks.add(callback);
                }
            }
        }

        @Override
        public final void onOpened(CameraDevice cameraDevice) {
            for (CameraDevice.StateCallback callback : this.callbacks) {
                callback.onOpened(cameraDevice);
            }
        }

        @Override
        public final void onClosed(CameraDevice cameraDevice) {
            for (CameraDevice.StateCallback callback : this.callbacks) {
                callback.onClosed(cameraDevice);
            }
        }

        @Override
        public final void onDisconnected(CameraDevice cameraDevice) {
            for (CameraDevice.StateCallback callback : this.callbacks) {
                callback.onDisconnected(cameraDevice);
            }
        }

        @Override
        public final void onError(CameraDevice cameraDevice, int i) {
            for (CameraDevice.StateCallback callback : this.callbacks) {
                callback.onError(cameraDevice, i);
            }
        }
    }

    public static final class NoOpStateCallback extends CameraDevice.StateCallback {
        @Override
        public final void onClosed(CameraDevice cameraDevice) {
        }

        @Override
        public final void onDisconnected(CameraDevice cameraDevice) {
        }

        @Override
        public final void onError(CameraDevice cameraDevice, int i) {
        }

        @Override
        public final void onOpened(CameraDevice cameraDevice) {
        }
    }
}
