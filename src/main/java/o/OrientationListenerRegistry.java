/*
 * Registers orientation listeners in a map guarded by lock and enables the shared
 * OrientationEventListener when one is added. The constructor assigns nothing, so listeners, lock
 * and orientationListener must be set before addListener is called.
 */
package o;

import android.view.OrientationEventListener;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class OrientationListenerRegistry {
    Map<Listener, ListenerWrapper> listeners;

    Object lock;

    OrientationEventListener orientationListener;

    /**
     * Returns false without registering when orientation can't be detected; adding the same
     * listener again replaces its wrapper.
     */
    public final boolean addListener(Executor executor, Listener listener) {
        synchronized (lock) {
            if (orientationListener.canDetectOrientation()) {
                listeners.put(listener, new ListenerWrapper(listener, executor));
                orientationListener.enable();
                return true;
            }

            return false;
        }
    }


    OrientationListenerRegistry() {
    }



    public interface Listener {
        void onOrientationChanged();
    }

    static final class ListenerWrapper {
        /**
         * Starts true for each new wrapper.
         */
        final AtomicBoolean enabled;

        private final Executor executor;

        private final Listener listener;

        ListenerWrapper(Listener listener, Executor executor) {
            this.listener = listener;
            this.executor = executor;
            this.enabled = new AtomicBoolean(true);
        }
    }
}
