/*
 * Declares how a Surface request is answered, cancelled, sized and observed through a future and
 * an activation listener.
 */
package o;

import android.util.Size;
import android.view.Surface;

public interface SurfaceRequester {
    void cancel();

    SurfaceFuture<Void> getFuture();

    void provideSurface(Surface surface, int i);

    void setActivationListener(ActivationView activationListener);

    void setResolution(Size size);
}
