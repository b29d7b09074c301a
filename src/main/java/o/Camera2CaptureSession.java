/*
 * Creates a camera capture session on a CameraDevice from a SessionSetup, choosing between a
 * reprocessable, a constrained high-speed or a base session. The static factory stores the compat
 * Handler in a HandlerHolder as implParams, and createCaptureSession later casts it back to get
 * the handler passed to each framework call. A framework CameraAccessException is rethrown as the
 * compat exception type.
 */
package o;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.InputConfiguration;
import android.os.Handler;
import android.view.Surface;

import java.util.List;

class Camera2CaptureSession extends CameraDeviceCompatBase {
    Camera2CaptureSession(CameraDevice cameraDevice, Object implParams) {
        super(cameraDevice, implParams);
    }

    /**
     * The handler stored here is the one createCaptureSession later hands to the framework
     * together with the wrapped state callback.
     */
    static Camera2CaptureSession create(CameraDevice cameraDevice, Handler compatHandler) {
        return new Camera2CaptureSession(cameraDevice, new CameraDeviceCompatBase.HandlerHolder(compatHandler));
    }

    @Override
    public void createCaptureSession(SessionSetup configuration)
            throws androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat {
        // The inherited read is called with the device and the setup before any surfaces are
        // unpacked or a session is created.
        read(this.cameraDevice, configuration);
        // Combines the setup's executor and state callback into one callback object passed to
        // whichever session call runs below.
        SessionStateCallbackCompat.ExecutorWrapper basicCallback = new SessionStateCallbackCompat.ExecutorWrapper(
                configuration.getExecutor(), configuration.getStateCallback());
        List<Surface> outputSurfaces = unpackSurfaces(configuration.write());
        // The cast relies on implParams being a HandlerHolder, as create supplies; any other
        // implParams type would throw ClassCastException here.
        Handler compatHandler = ((CameraDeviceCompatBase.HandlerHolder) this.implParams).handler;
        InputConfigurationWrapper impl = configuration.read();
        try {
            // An input configuration takes priority, so a reprocessable session is created
            // whenever one is present, whatever the session type.
            if (impl != null) {
                this.cameraDevice.createReprocessableCaptureSession((InputConfiguration) impl.write(), outputSurfaces, basicCallback, compatHandler);
            } else if (configuration.getSessionType() == 1) {
                this.cameraDevice.createConstrainedHighSpeedCaptureSession(outputSurfaces, basicCallback, compatHandler);
            } else {
                createBaseCaptureSession(this.cameraDevice, outputSurfaces, basicCallback, compatHandler);
            }
        } catch (CameraAccessException e) {
            throw androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat.write(e);
        }
    }
}
