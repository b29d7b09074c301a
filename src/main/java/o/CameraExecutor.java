/*
 * Runs camera work on a thread pool whose threads are named with a counter that increases with
 * each new thread. The pool starts with one thread and an unbounded queue, and updatePoolSize
 * sizes it from the number of camera ids. updatePoolSize replaces a shut-down pool before
 * resizing, and execute submits under the same lock, so a command always reaches the current pool.
 */
package o;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class CameraExecutor implements Executor {
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger threadId = new AtomicInteger(0);
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setName(String.format(Locale.US, "CameraX-core_camera_%d",
                    threadId.getAndIncrement()));
            return thread;
        }
    };
    private final Object lock = new Object();
    /**
     * Holds the current pool; updatePoolSize swaps in a fresh one when this one is shut down, and
     * every read or swap is done under lock.
     */
    private ThreadPoolExecutor executor = createExecutor();

    public static void init() {
    }

    public void updatePoolSize(CameraIdSource cameraManager) {
        ThreadPoolExecutor executor;
        synchronized (lock) {
            if (this.executor.isShutdown()) {
                this.executor = createExecutor();
            }
            executor = this.executor;
        }
        // At least one thread, even when no camera ids are reported; for three ids, both the
        // maximum and the core size become 3.
        int size = Math.max(1, cameraManager.getCameraIds().size());
        executor.setMaximumPoolSize(size);
        executor.setCorePoolSize(size);
    }

    @Override
    public void execute(Runnable command) {
        // Submitting under the lock keeps a command from reaching a pool that updatePoolSize is
        // replacing.
        synchronized (lock) {
            executor.execute(command);
        }
    }

    private static ThreadPoolExecutor createExecutor() {
        ThreadPoolExecutor executor =
                new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(), THREAD_FACTORY);

        executor.setRejectedExecutionHandler(new ScrollingLayoutModifier$measure$1());

        return executor;
    }
}
