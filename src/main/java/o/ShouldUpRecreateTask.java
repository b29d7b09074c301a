/*
 * Groups several camera and configuration helpers. NoOpCaptureCallback ignores every camera2
 * capture event. CompositeCaptureCallback fans each event out to a fixed list of callbacks and
 * leaves out no-op ones. createEnabled builds a list of DialogPreference objects filtered against
 * Config. Instances carry a request key and a future completer, and their result check hands both,
 * with the capture result, to supportInvalidateOptionsMenu.access$5100.
 */
package o;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.datadog.trace.api.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ShouldUpRecreateTask implements supportInvalidateOptionsMenu.AudioAttributesCompatParcelizer {
    /**
     * Every override is empty; CompositeCaptureCallback drops instances of this class, so they
     * cost nothing during fan-out.
     */
    static final class NoOpCaptureCallback extends CameraCaptureSession.CaptureCallback {
        @Override
        public final void onCaptureBufferLost(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, Surface surface, long j) {
        }

        @Override
        public final void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
        }

        @Override
        public final void onCaptureFailed(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureFailure captureFailure) {
        }

        @Override
        public final void onCaptureProgressed(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureResult captureResult) {
        }

        @Override
        public final void onCaptureSequenceAborted(CameraCaptureSession cameraCaptureSession, int i) {
        }

        @Override
        public final void onCaptureSequenceCompleted(CameraCaptureSession cameraCaptureSession, int i, long j) {
        }

        @Override
        public final void onCaptureStarted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, long j, long j2) {
        }
    }

    /**
     * Returns the built-in candidates that pass the Config check, in their listed order, followed
     * by one entry per configured name. With an empty configured list, only the filtered built-ins
     * are returned.
     */
    public static List<DialogPreference> createEnabled() {
        ArrayList arrayList = new ArrayList();
        // Built-in entries are kept only when their class name is enabled in the config
        for (DialogPreference dialogPreference : Arrays.asList(new needInputMethod(), new onBindDialogView(), new newInstance(), new getEditTextPreference(), new EditTextPreferenceDialogFragmentCompat(), new EditTextPreferenceDialogFragmentCompat("service", false), new getListPreference())) {
            Config.RemoteActionCompatParcelizer();
            // The check uses the simple class name, so both EditTextPreferenceDialogFragmentCompat
            // instances are kept or dropped together.
            if (Config.AudioAttributesCompatParcelizer(dialogPreference.getClass().getSimpleName())) {
                arrayList.add(dialogPreference);
            }
        }
        for (String str : Config.RemoteActionCompatParcelizer().IconCompatParcelizer) {
            // Configured entries are added without the name check and with true as the second
            // argument, unlike the built-in "service" entry, which uses false.
            arrayList.add(new EditTextPreferenceDialogFragmentCompat(str, true));
        }
        return arrayList;
    }

    public ShouldUpRecreateTask() {
    }

    public static final class CompositeCaptureCallback extends CameraCaptureSession.CaptureCallback {
        /**
         * Built once in the constructor as a separate list, so later changes to the caller's list
         * do not affect delivery.
         */
        private final List<CameraCaptureSession.CaptureCallback> callbacks;

        /**
         * For an input of [a, noOp, b] the stored list is [a, b], and every event reaches a and
         * then b. A null list throws on iteration.
         */
        public CompositeCaptureCallback(List<CameraCaptureSession.CaptureCallback> list) {
            ArrayList arrayList = new ArrayList();
            this.callbacks = arrayList;
            for (CameraCaptureSession.CaptureCallback captureCallback : list) {
                if (!(captureCallback instanceof NoOpCaptureCallback)) {
                    arrayList.add(captureCallback);
                }
            }
        }

        @Override
        public final void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
            // Delivery is sequential, so an exception thrown by one callback stops delivery to the
            // callbacks after it.
            for (CameraCaptureSession.CaptureCallback captureCallback : this.callbacks) {
                captureCallback.onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult);
            }
        }

        @Override
        public final void onCaptureBufferLost(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, Surface surface, long j) {
            for (CameraCaptureSession.CaptureCallback captureCallback : this.callbacks) {
                // Unlike the other events, buffer loss is passed through the helper's write method
                // with the same arguments for each callback instead of being called directly.
                setHideOnContentScrollEnabled.AudioAttributesCompatParcelizer.write(captureCallback, cameraCaptureSession, captureRequest, surface, j);
            }
        }

        @Override
        public final void onCaptureFailed(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureFailure captureFailure) {
            for (CameraCaptureSession.CaptureCallback captureCallback : this.callbacks) {
                captureCallback.onCaptureFailed(cameraCaptureSession, captureRequest, captureFailure);
            }
        }

        @Override
        public final void onCaptureProgressed(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureResult captureResult) {
            for (CameraCaptureSession.CaptureCallback captureCallback : this.callbacks) {
                captureCallback.onCaptureProgressed(cameraCaptureSession, captureRequest, captureResult);
            }
        }

        @Override
        public final void onCaptureSequenceAborted(CameraCaptureSession cameraCaptureSession, int i) {
            for (CameraCaptureSession.CaptureCallback captureCallback : this.callbacks) {
                captureCallback.onCaptureSequenceAborted(cameraCaptureSession, i);
            }
        }

        @Override
        public final void onCaptureStarted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, long j, long j2) {
            for (CameraCaptureSession.CaptureCallback captureCallback : this.callbacks) {
                captureCallback.onCaptureStarted(cameraCaptureSession, captureRequest, j, j2);
            }
        }

        @Override
        public final void onCaptureSequenceCompleted(CameraCaptureSession cameraCaptureSession, int i, long j) {
            for (CameraCaptureSession.CaptureCallback captureCallback : this.callbacks) {
                captureCallback.onCaptureSequenceCompleted(cameraCaptureSession, i, j);
            }
        }
    }

    /**
     * Pairs a request key with the completer of the future that the key's result check may
     * complete.
     */
    public ShouldUpRecreateTask(long requestKey, CallbackToFutureAdapter.write completer) {
        this.requestKey = requestKey;
        this.completer = completer;
    }

    // fields
    public long requestKey;
    public CallbackToFutureAdapter.write completer;

    /**
     * Has no logic of its own: the return value is whatever access$5100 yields for this key,
     * completer and result.
     */
    @Override
    public final boolean RemoteActionCompatParcelizer(TotalCaptureResult result) {
        return supportInvalidateOptionsMenu.access$5100(requestKey, completer, result);
    }
}
