/*
 * Provides one process-wide executor that runs every submitted task in submission order on a
 * single thread created at maximum priority. getInstance builds it lazily using double-checked
 * locking, and execute passes each task to the wrapped single-thread service.
 */
package o;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class HighPriorityExecutor implements Executor
{
    /**
     * Being volatile makes an instance published under the lock visible to threads that read it
     * without locking in getInstance.
     */
    private static volatile Executor instance;
    private final ExecutorService executor;
    
    HighPriorityExecutor() {
        this.executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public final Thread newThread(final Runnable target) {
                final Thread thread = new Thread(target);
                // 10 is Thread.MAX_PRIORITY.
                thread.setPriority(10);
                thread.setName("CameraX-camerax_high_priority");
                return thread;
            }
        });
    }
    
    public static Executor getInstance() {
        if (HighPriorityExecutor.instance != null) {
            return HighPriorityExecutor.instance;
        }
        // The second null check inside the lock stops two threads that both saw null from creating
        // two executors.
        synchronized (HighPriorityExecutor.class) {
            if (HighPriorityExecutor.instance == null) {
                HighPriorityExecutor.instance = new HighPriorityExecutor();
            }
            return HighPriorityExecutor.instance;
        }
    }
    
    @Override
    public final void execute(final Runnable command) {
        this.executor.execute(command);
    }
}
