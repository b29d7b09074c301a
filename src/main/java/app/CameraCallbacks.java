/*
 * Static pass-through helpers, each forwarding one call to an Android camera object: a camera
 * access priority change to an availability callback, a close to a camera device, and buffer-lost,
 * queue-empty and surface-prepared events to capture or state callbacks. Each nested class holds
 * one stateless static method that takes its target as the first argument.
 */
package app;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

public final class CameraCallbacks {
   public static class AvailabilityCallbackWrapper {
      public static void prioritiesChanged(CameraManager.AvailabilityCallback callback) {
         callback.onCameraAccessPrioritiesChanged();
      }
   }

   public static class CameraDeviceWrapper {
      public static void close(CameraDevice device) {
         device.close();
      }
   }

   public static class CaptureBufferLostWrapper {
      /**
       * All arguments, including the frame number, are handed to the callback unchanged.
       */
      public static void captureBufferLost(CameraCaptureSession.CaptureCallback callback, CameraCaptureSession session, CaptureRequest request, Surface surface, long frameNumber) {
         callback.onCaptureBufferLost(session, request, surface, frameNumber);
      }
   }

   public static class QueueEmptyWrapper {
      public static void queueEmpty(CameraCaptureSession.StateCallback callback, CameraCaptureSession session) {
         callback.onCaptureQueueEmpty(session);
      }
   }

   public static class SurfacePreparedWrapper {
      public static void surfacePrepared(CameraCaptureSession.StateCallback callback, CameraCaptureSession session, Surface surface) {
         callback.onSurfacePrepared(session, surface);
      }
   }
}
