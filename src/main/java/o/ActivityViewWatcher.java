/*
 * Keeps view callbacks running against the root view of each tracked activity. setWatchers stores
 * callbacks keyed by activity canonical class name, with a null key meaning every activity; track
 * and attach register an activity and call refresh. refresh runs applyToActivities on the
 * main-looper handler, which creates one GlobalLayoutWatcher per root view and callback. Each
 * watcher calls its callback when created, on every global layout and once a second until its view
 * is gone or it is detached. watcherMap and pendingWatchers are guarded by synchronizing on
 * themselves.
 */
package o;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ActivityViewWatcher extends ActivityTracker {

    /**
     * Byte table read by decodeString; refresh indexes only element 15 of it and derives seeds
     * from that value.
     */
    private static byte[] encodedStrings = {72, 72, -110, -79, -16, 5, 2, 15, -7, -4, 34, -18, -8, 15,
            6, -1, 11, -19, 23, 53, -60, 13, -11, 9, 59, -36, -18, -8, 15, 6, -1};

    public static final int DECODER_SEED;

    /**
     * All watcher reposts and deferred applyToActivities calls run through this main-looper
     * handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Replaced as a whole by setWatchers; read by applyToActivities for each tracked activity.
     */
    private final Map<String, List<ViewCallback>> watcherMap = new HashMap<>();

    /**
     * Holds every watcher made by addWatchers; finished ones stay until setWatchers clears the
     * set, and isWatched ignores them.
     */
    private final Set<GlobalLayoutWatcher> pendingWatchers = new HashSet<>();

    static {
        DECODER_SEED = 226;
    }

    /**
     * Drives one callback for one view and ends by unregistering its layout listener and calling
     * onFinished.
     */
    static final class GlobalLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener, Runnable {

        private final ViewCallback callback;
        /**
         * Weak, so the watcher does not keep the view alive; a cleared reference ends the watcher
         * on its next run.
         */
        private final WeakReference<View> viewRef;
        /**
         * Volatile so that a value set by setWatchers from any thread is seen when run executes on
         * the handler's thread.
         */
        volatile boolean detached;
        final Handler handler;
        /**
         * Cleared after the finish branch runs; later runs return at once, so onFinished fires at
         * most once.
         */
        private boolean active;

        public GlobalLayoutWatcher(View view,
                             ViewCallback callback,
                             Handler handler) {

            this.callback = callback;
            this.viewRef = new WeakReference<>(view);
            this.handler = handler;
            this.active = true;
            this.detached = false;

            final ViewTreeObserver observer = view.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.addOnGlobalLayoutListener(this);
            }
            // Fires the callback at once and starts the one-second repost loop without waiting for
            // a layout pass.
            run();
        }

        @Override
        public void onGlobalLayout() {
            run();
        }

        @Override
        public void run() {
            if (!active) {
                return;
            }

            final View view = viewRef.get();
            if (view != null && !detached) {
                // Re-run every second while the view is alive and not detached.
                callback.onViewAvailable(view);
                // Removing before posting leaves at most one pending repost, even when layout
                // passes and the timer both call run.
                handler.removeCallbacks(this);
                handler.postDelayed(this, 1000L);
            } else {
                if (active) {
                    final View currentView = viewRef.get();
                    if (currentView != null) {
                        final ViewTreeObserver observer = currentView.getViewTreeObserver();
                        if (observer.isAlive()) {
                            observer.removeGlobalOnLayoutListener(this);
                        }
                    }
                    callback.onFinished();
                }
                active = false;
            }
        }
    }

    @Override
    public final void untrack(Object activity) {
        super.untrack((Activity) activity);
    }

    @Override
    public final void track(Object activity) {
        super.track((Activity) activity);
        refresh();
    }

    public ActivityViewWatcher() {}

    public final void attach(Activity activity) {
        super.track(activity);
        refresh();
    }

    public final void detach(Activity activity) {
        // No refresh here; watchers already on this activity's view end only when the view is
        // collected or setWatchers detaches them.
        super.untrack(activity);
    }

    public final void setWatchers(Map<String, List<ViewCallback>> newWatchers) {
        synchronized (pendingWatchers) {
            for (GlobalLayoutWatcher w : pendingWatchers) {
                // Detaching and then posting makes each watcher's run take its finish branch on
                // the handler thread, unregistering the listener and calling onFinished.
                w.detached = true;
                w.handler.post(w);
            }
            pendingWatchers.clear();
        }

        synchronized (watcherMap) {
            // Replaces rather than merges, so keys missing from newWatchers get no new watchers.
            watcherMap.clear();
            watcherMap.putAll(newWatchers);
        }

        refresh();
    }

    private void refresh() {
        try {
            Object result;
            try {
                // The reflectively called class and method names are stored encoded in encodedStrings.
                byte valueSeed = (byte) -encodedStrings[15];
                byte lengthSeed = (byte) -encodedStrings[15];
                Object[] className = new Object[1];
                decodeString(valueSeed, (byte) (valueSeed - 1), lengthSeed, className);
                // The resolved class's static no-argument method is invoked, and its result is
                // compared with the handler's looper thread.
                Class<?> target = Class.forName((String) className[0]);
                byte methodValueSeed = (byte) (encodedStrings[15] + 1);
                byte methodIndexSeed = (byte) -encodedStrings[15];
                Object[] methodName = new Object[1];
                decodeString(methodValueSeed, methodIndexSeed, (byte) (methodIndexSeed - 1), methodName);
                result = target.getMethod((String) methodName[0], null).invoke(null, null);
            } catch (Throwable e) {
                // Rethrows the cause of a wrapped failure, such as one thrown inside the invoked
                // method, instead of the wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // When they match, applyToActivities runs inline; otherwise it is posted, so it and
            // the watchers it creates run on the main looper.
            if (result == handler.getLooper().getThread()) {
                applyToActivities();
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        applyToActivities();
                    }
                });
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void applyToActivities() {
        for (Activity a : trackedActivities()) {
            // Without a canonical name this is null, so both lookups return the null-key list; the
            // second addWatchers call then skips every callback through isWatched.
            final String className = a.getClass().getCanonicalName();

            final View rootView = a.getWindow().getDecorView().getRootView();
            List<ViewCallback> watchersForActivity;
            List<ViewCallback> watchersForAll;

            // Watchers stored under the null key apply to every activity.
            synchronized (watcherMap) {
                watchersForActivity = watcherMap.get(className);
                watchersForAll = watcherMap.get(null);
            }

            if (watchersForActivity != null) {
                addWatchers(rootView, watchersForActivity);
            }

            if (watchersForAll != null) {
                addWatchers(rootView, watchersForAll);
            }
        }
    }

    private void addWatchers(View view, List<ViewCallback> watchers) {
        synchronized (pendingWatchers) {
            final int size = watchers.size();
            for (int i = 0; i < size; i++) {
                ViewCallback w = watchers.get(i);
                // A view already watched by this callback is skipped, so refreshing an already
                // watched activity adds no more watchers.
                if (isWatched(view, w)) {
                    continue;
                }
                // The constructor already registers the layout listener and invokes the callback
                // once.
                final GlobalLayoutWatcher globalWatcher = new GlobalLayoutWatcher(view, w, handler);
                pendingWatchers.add(globalWatcher);
            }
        }
    }

    private boolean isWatched(View view, ViewCallback callback) {
        for (GlobalLayoutWatcher g : pendingWatchers) {
            // Matches by identity of callback and view; finished or detached watchers do not
            // count, so a fresh watcher can replace them.
            if (g.active && !g.detached && g.callback == callback && g.viewRef.get() == view) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds lengthSeed * 3 + 13 bytes: the first is valueSeed * 7 + 99, and each next is the
     * previous minus the table byte at index plus 2, with index starting at 16 - indexSeed * 12;
     * the bytes become a String in out[0].
     */
    private static void decodeString(int valueSeed, short indexSeed, int lengthSeed, Object[] out) {
        int value = valueSeed * 7 + 99;
        int length = lengthSeed * 3 + 13;
        int index = 16 - indexSeed * 12;
        byte[] data = encodedStrings;
        byte[] decoded = new byte[length];
        int position;
        if (data == null) {
            int step = index;
            position = 0;
            index++;
            value = value - step + 2;
        } else {
            position = 0;
        }
        while (true) {
            decoded[position] = (byte) value;
            if (++position == length) {
                out[0] = new String(decoded, 0);
                return;
            }
            byte delta = data[index];
            index++;
            value = value - delta + 2;
        }
    }

    /**
     * Casting to the type variable lets a checked Throwable escape without a throws clause, and
     * the return type lets callers write throw sneakyThrow(thrown).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
