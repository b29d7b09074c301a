/*
 * Process-wide executor that runs tasks on a fixed pool of two named worker threads, created on
 * the first getInstance call.
 */
package o;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class CameraXExecutor implements Executor
{
    /**
     * Volatile, so the unsynchronized first check in getInstance sees a fully built instance.
     */
    private static volatile Executor instance;
    private final ExecutorService executor;
    
    CameraXExecutor() {
        this.executor = Executors.newFixedThreadPool(2, new ThreadFactory() {
            private final AtomicInteger threadCount = new AtomicInteger(0);
            
            @Override
            public final Thread newThread(final Runnable target) {
                final Thread thread = new Thread(target);
                // Each thread takes the next counter value, so names end in 0, 1 and onward if the
                // pool replaces a worker.
                thread.setName(String.format(Locale.US, "CameraX-camerax_io_%d", this.threadCount.getAndIncrement()));
                return thread;
            }
        });
    }
    
    public static Executor getInstance() {
        if (CameraXExecutor.instance != null) {
            return CameraXExecutor.instance;
        }
        // Locks and rechecks, so concurrent first callers create only one pool.
        synchronized (CameraXExecutor.class) {
            if (CameraXExecutor.instance == null) {
                CameraXExecutor.instance = new CameraXExecutor();
            }
            return CameraXExecutor.instance;
        }
    }
    
    @Override
    public final void execute(final Runnable runnable) {
        this.executor.execute(runnable);
    }
}
