/*
 * Forwards camera-manager calls to the platform CameraManager and adapts their failures.
 * openCamera turns CameraAccessException into CameraAccessExceptionCompat and lets
 * IllegalArgumentException and SecurityException through unchanged. For other runtime errors, both
 * openCamera and getCameraCharacteristics turn just one case into a CameraAccessExceptionCompat
 * with code 10001: a plain RuntimeException on API 28 whose top stack frame is
 * _enableShutterSound. Everything else is rethrown as it is.
 */
package o;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.concurrent.Executor;

class CameraManagerApi28Impl extends CameraManagerCompatBase {
    CameraManagerApi28Impl(Context context) {
        super(context, null);
    }

    static CameraManagerApi28Impl create(Context context) {
        return new CameraManagerApi28Impl(context);
    }

    @Override
    public void registerAvailabilityCallback(Executor executor, CameraManager.AvailabilityCallback availabilityCallback) {
        this.cameraManager.registerAvailabilityCallback(executor, availabilityCallback);
    }

    @Override
    public void unregisterAvailabilityCallback(CameraManager.AvailabilityCallback availabilityCallback) {
        this.cameraManager.unregisterAvailabilityCallback(availabilityCallback);
    }

    @Override
    public void openCamera(String cameraId, Executor executor, CameraDevice.StateCallback stateCallback) throws CameraAccessExceptionCompat {
        try {
            this.cameraManager.openCamera(cameraId, executor, stateCallback);
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.write(e);
        } catch (IllegalArgumentException | SecurityException e) {
            throw e;
        } catch (RuntimeException e) {
            // throwCameraAccessException always throws, so the rethrow below runs only when the
            // error is not wrapped.
            if (shouldWrapError(e)) {
                throwCameraAccessException(e);
            }
            throw e;
        }
    }

    @Override
    public CameraCharacteristics getCameraCharacteristics(String cameraId) throws CameraAccessExceptionCompat {
        try {
            return super.getCameraCharacteristics(cameraId);
        } catch (RuntimeException e) {
            if (shouldWrapError(e)) {
                throwCameraAccessException(e);
            }
            throw e;
        }
    }

    /**
     * Declared void, but it never returns normally; callers still need their own throw after the
     * call for the compiler's flow analysis.
     */
    private void throwCameraAccessException(Throwable error) throws CameraAccessExceptionCompat {
        throw new CameraAccessExceptionCompat(10001, error);
    }

    private boolean shouldWrapError(Throwable error) {
        return Build.VERSION.SDK_INT == 28 && isEnableShutterSoundError(error);
    }

    // Detects the plain RuntimeException raised from _enableShutterSound on API 28
    private static boolean isEnableShutterSoundError(Throwable error) {
        // The match needs the exact class, so subclasses such as IllegalStateException never
        // qualify.
        if (error.getClass().equals(RuntimeException.class)) {
            StackTraceElement[] stackTrace = error.getStackTrace();
            // Only the innermost frame is checked; a null or empty stack trace counts as no match.
            return stackTrace != null && stackTrace.length > 0 && "_enableShutterSound".equals(stackTrace[0].getMethodName());
        }
        return false;
    }
}
