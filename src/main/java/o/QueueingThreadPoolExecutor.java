package o;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_common.zzbb;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class QueueingThreadPoolExecutor extends zzbb {
    /**
     * Queue of pending runnables for the current thread; null on threads never given one.
     */
    static final ThreadLocal currentDeque = new ThreadLocal<>();

    private final ThreadPoolExecutor executor;

    public QueueingThreadPoolExecutor() {
        ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Core and maximum size equal the CPU count, and the queue is unbounded. Idle threads,
        // including core ones, exit after 60 seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(availableProcessors, availableProcessors, 60L, timeUnit, new LinkedBlockingQueue(), new QueueThreadFactory(defaultThreadFactory));
        this.executor = threadPoolExecutor;
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    /** Gives the current thread a fresh task queue, then runs the given runnable. */
    static void runWithNewQueue(Runnable runnable) {
        currentDeque.set(new ArrayDeque<>());
        runnable.run();
    }

    private static void drain(Deque deque, Runnable runnable) {
        Preconditions.checkNotNull(deque);
        deque.add(runnable);
        // Only a caller that finds the queue empty drains it. Nested calls just enqueue, so tasks
        // run in order, not recursively.
        if (deque.size() <= 1) {
            do {
                runnable.run();
                // Removed only after running, so nested adds see a queue that is not empty.
                deque.removeFirst();
                runnable = (Runnable) deque.peekFirst();
            } while (runnable != null);
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        Deque deque = (Deque) currentDeque.get();
        // No queue on this thread, or a task is already waiting, so hand off to the pool.
        if (deque == null || deque.size() > 1) {
            // Hand off to a pool thread, which drains its own queue.
            this.executor.execute(() -> drain((Deque) currentDeque.get(), runnable));
        } else {
            drain(deque, runnable);
        }
    }

    @Override
    public final Object zza() {
        return this.executor;
    }

    @Override
    public final ExecutorService zzb() {
        return this.executor;
    }
}
