/*
 * A runnable that passes one capture result to every result listener of a session callback and
 * drops the listeners that return true. Listeners to drop are gathered into a set during the loop
 * and removed afterwards. The file also holds a string interleaving helper and a composite
 * callback that forwards completion, failure and cancellation to each child in list order.
 */
package app;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.impl.CameraCaptureFailure;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class RemovalTask implements Runnable {
   public CameraControl.SessionCallback source;
   public TotalCaptureResult captureResult;

   public RemovalTask(CameraControl.SessionCallback source, TotalCaptureResult captureResult) {
      this.source = source;
      this.captureResult = captureResult;
   }

   /**
    * This constructor leaves both fields null, so source must be set before run, or reading its
    * listener list throws a NullPointerException.
    */
   public RemovalTask() {
   }

   // Removes every listener that reports it is done with the capture result.
   @Override
   public final void run() {
      CameraControl.SessionCallback callback = this.source;
      TotalCaptureResult result = this.captureResult;
      // Collecting matches first keeps the listener list unchanged while the loop walks it.
      HashSet toRemove = new HashSet();

      for(CameraControl.CaptureResultListener listener : callback.resultListeners) {
         if (listener.onCaptureResult(result)) {
            toRemove.add(listener);
         }
      }

      // The removal is skipped when no listener returned true.
      if (!toRemove.isEmpty()) {
         callback.resultListeners.removeAll(toRemove);
      }
   }

   // Alternates the characters of both strings; the first may be at most one character longer.
   public static String interleave(String first, String second) {
      // For "abc" and "de" the difference is 1 and the result is "adbec"; "ab" with "abc" gives -1
      // and is rejected.
      int difference = first.length() - second.length();
      if (difference < 0 || difference > 1) {
         throw new IllegalArgumentException("Invalid input received");
      }
      StringBuilder builder = new StringBuilder(first.length() + second.length());
      for (int i = 0; i < first.length(); i++) {
         builder.append(first.charAt(i));
         // This guard only fails on the last character when the first string is one longer.
         if (second.length() > i) {
            builder.append(second.charAt(i));
         }
      }
      return builder.toString();
   }

   /**
    * A child that throws stops the event from reaching the children after it.
    */
   public static final class Composite extends CaptureEventCallback {
      public List<CaptureEventCallback> children;

      @Override
      public final void onCaptureCompleted(CaptureResultInfo result) {
         Iterator iterator = this.children.iterator();

         while(iterator.hasNext()) {
            ((CaptureEventCallback)iterator.next()).onCaptureCompleted(result);
         }

      }

      @Override
      public final void onCaptureFailed(CameraCaptureFailure failure) {
         Iterator iterator = this.children.iterator();

         while(iterator.hasNext()) {
            ((CaptureEventCallback)iterator.next()).onCaptureFailed(failure);
         }

      }

      @Override
      public final void onCaptureCancelled() {
         Iterator iterator = this.children.iterator();

         while(iterator.hasNext()) {
            ((CaptureEventCallback)iterator.next()).onCaptureCancelled();
         }

      }
   }
}
