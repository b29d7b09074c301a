/*
 * Fans out view show and hide events: each callback walks the listeners collection and forwards
 * the same view to every registered ViewVisibilityListener.
 */
package o;

import android.view.View;

import com.pspdfkit.internal.ve;

import java.util.Iterator;

public final class CompositeViewListener implements ViewVisibilityListener {
    /**
     * Public and final, so callers register listeners by changing this collection directly; with
     * none registered, both callbacks do nothing.
     */
    public final ve<ViewVisibilityListener> listeners;

    public CompositeViewListener() {
        this.listeners = new ve<>();
    }

    @Override
    public final void onHide(View v) {
        Iterator<ViewVisibilityListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onHide(v);
        }
    }

    @Override
    public final void onShow(View v) {
        Iterator<ViewVisibilityListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onShow(v);
        }
    }
}
