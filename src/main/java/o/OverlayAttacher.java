/*
 * Adds and removes views on a host ViewGroup's overlay, fetched once at construction, so they draw
 * above its children without taking part in its layout.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

public class OverlayAttacher implements OverlayAccess {

    private final ViewGroupOverlay overlay;

    public OverlayAttacher(final ViewGroup host) {
        this.overlay = host.getOverlay();
    }

    @Override
    public void attachView(final View view) {
        overlay.add(view);
    }

    @Override
    public void detachView(final View view) {
        overlay.remove(view);
    }
}
