/*
 * A DeferrableSurface for a Surface already in hand. provideSurface returns an immediately
 * completed pending value holding it. Size and format go to the superclass only through the
 * three-argument constructor.
 */
package o;

import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

public final class SurfaceWrapper extends DeferrableSurface {
    public SurfaceWrapper(Surface surface, Size size, int format) {
        super(size, format);
        this.surface = surface;
    }

    public SurfaceWrapper(Surface surface) {
        this.surface = surface;
    }

    private final Surface surface;

    @Override
    public final PendingValue<Surface> provideSurface() {
        return PendingValues.immediate(surface);
    }
}
