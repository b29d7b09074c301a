/*
 * Sets up zoom handling for a camera session. It picks a zoom implementation from the API level
 * and from whether the camera reports a zoom ratio range. It seeds a state holder with that
 * implementation's min and max zoom at ratio 1.0 and publishes the holder through LiveData. It
 * then registers itself with the session so each completed capture result is passed to the
 * implementation.
 */
package o;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.util.Range;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;
import androidx.lifecycle.MutableLiveData;
import androidx.camera.core.ZoomState;

public final class ZoomController implements CameraSession.CaptureCallback {
    public boolean isEnabled = false;
    public final CameraSession cameraSession;
    public final Executor executor;
    public final ZoomImpl zoomImpl;
    public final ZoomStateHolder zoomState;
    public final MutableLiveData<ZoomState> zoomStateLiveData;
    /**
     * Field initializers run before the constructor body, so this is already non-null when the
     * constructor registers it.
     */
    private CameraSession.CaptureCallback captureCallback = this;

    ZoomController(CameraSession cameraSession1, CameraInfoSource cameraInfo, Executor executor1) {
        // The zoom ratio range is only usable from API 30 and when the camera reports it
        zoomImpl = Build.VERSION.SDK_INT >= 30 && getZoomRatioRange(cameraInfo) != null ? new ZoomImplHelper.Api30Impl(cameraInfo) : new ZoomImplLegacy(cameraInfo);
        zoomState = new ZoomStateHolder(zoomImpl.getMinZoom(), zoomImpl.getMaxZoom());
        // The ratio is set to 1.0 before the LiveData value is built, so the first published state
        // is unzoomed.
        zoomState.setZoomRatio(1.0f);
        zoomStateLiveData = new MutableLiveData<>(LiveDataFactory.create(zoomState));
        cameraSession = cameraSession1;
        executor = executor1;
        // Registration comes last, after zoomImpl is assigned, so a capture result that arrives at
        // once finds an implementation ready.
        cameraSession.sessionState.listeners.add(captureCallback);
    }

    static Range<Float> getZoomRatioRange(CameraInfoSource cameraInfo) {
        try {
            return cameraInfo.getCharacteristic(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
        } catch (AssertionError e) {
            return null;
        }
    }

    @Override
    public final boolean onCaptureCompleted(TotalCaptureResult result) {
        this.zoomImpl.onCaptureResult(result);
        return false;
    }

    /**
     * Shared contract for the API 30 and legacy zoom strategies; the constructor reads the min and
     * max zoom once, and every capture result is forwarded through onCaptureResult.
     */
    public interface ZoomImpl {
        void addObserver(ZoomObserverHolder.ZoomObserver zoomObserver);

        Rect getCropRegion();

        float getMaxZoom();

        float getMinZoom();

        void onCaptureResult(TotalCaptureResult totalCaptureResult);

        void resetZoom();

        void setZoomRatio(float ratio, CallbackToFutureAdapter.write<Void> completer);
    }
}
