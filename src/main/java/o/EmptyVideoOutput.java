/*
 * Supplies a video output that fails every surface request it gets. It reports a constant null
 * from one observable and StreamInfo.read from the other, and ignores source state changes.
 */
package o;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.video.StreamInfo;
import androidx.camera.video.VideoOutput;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.Observable;

/**
 * A {@link VideoOutput} that never provides a surface.
 */
public final class EmptyVideoOutput implements VideoOutput {
    @Override
    public Observable IconCompatParcelizer() {
        return ConstantObservable.withValue(null);
    }

    @Override
    public Observable read() {
        return StreamInfo.read;
    }

    @Override
    public void onSurfaceRequested(SurfaceRequest surfaceRequest) {
        // Each call hands a new SurfaceUnavailableException to the request's
        // AudioAttributesImplBaseParcelizer member, so no surface is ever given.
        surfaceRequest.AudioAttributesImplBaseParcelizer.write(
                new DeferrableSurface.SurfaceUnavailableException("Surface request will not complete."));
    }

    @Override
    public void onSourceStateChanged(VideoOutput.SourceState sourceState) {
        // Do nothing
    }
}
