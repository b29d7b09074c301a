/*
 * Keeps one process-wide thread pool for background work and a serial executor that runs tasks one
 * after another on it. The pool is built in the static initializer and replaced whenever it has
 * been shut down. When its bounded queue is full, the rejection handler drops every queued task,
 * shuts the pool down and builds a new one. The serial executor queues wrapped tasks, and each
 * wrapper hands the next task to whichever pool is current when it finishes.
 */
package o;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class KronosTimeProvider {
    /**
     * Never fewer than three core threads: two processors give 3, eight give 8.
     */
    private static final int corePoolSize = Math.max(Runtime.getRuntime().availableProcessors(), 3);
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // Starts at 1 and is atomic so concurrent thread creation still yields distinct names.
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public final Thread newThread(Runnable runnable) {
            LogFacade.debug("Threads: actives: " + KronosTimeProvider.threadPoolExecutor.getActiveCount() + ", pool size: " + KronosTimeProvider.threadPoolExecutor.getPoolSize());
            StringBuilder sb = new StringBuilder("AsyncTask #");
            sb.append(this.threadNumber.getAndIncrement());
            return new Thread(runnable, sb.toString());
        }
    };
    /**
     * Twice the processor count, with a floor of 5: two processors give 5, four give 8.
     */
    private static final int maxPoolSize = Math.max(Runtime.getRuntime().availableProcessors() << 1, 5);
    private static ThreadPoolExecutor threadPoolExecutor;
    /**
     * At most 256 waiting tasks. This one instance is handed to every rebuilt pool, so clearing it
     * empties the queue the next pool will also use.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(256);

    // Drops all queued work and restarts the pool when the queue overflows.
    static final class RejectedHandler implements RejectedExecutionHandler {
        private String name;

        private RejectedHandler(String str) {
            this.name = str;
        }

        @Override
        public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.name);
            sb.append(" executor's work queue is full. Re-starting event");
            LogFacade.write(sb.toString());
            // Every pending task is discarded, and the rejected runnable is not queued again.
            KronosTimeProvider.workQueue.clear();
            try {
                // shutdownNow interrupts running workers, and the call waits up to one second for
                // them to end.
                KronosTimeProvider.shutdown();
            } catch (InterruptedException e) {
                LogFacade.error(e, "Unable to shutdown executors");
            }
            // The old pool is now shut down, so a fresh pool is created on the same queue.
            KronosTimeProvider.initThreadPoolExecutor();
        }
    }

    // Runs submitted tasks one at a time on the shared thread pool.
    static final class SerialExecutor implements Executor {
        /**
         * The wrapper last handed to the pool, or null when nothing is queued or running.
         */
        private Runnable active;
        private ArrayDeque<Runnable> tasks = new ArrayDeque<>();

        private SerialExecutor() {
        }

        @Override
        public final void execute(Runnable runnable) {
            synchronized (this) {
                final SerialExecutor serialExecutor = this;
                this.tasks.offer(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            runnable.run();
                        } finally {
                            // Runs in finally so the chain moves on even when a task throws.
                            serialExecutor.scheduleNext();
                        }
                    }
                });
                // Only an idle executor starts the chain; otherwise the running wrapper picks this
                // task up when it finishes.
                if (this.active == null) {
                    scheduleNext();
                }
            }
        }

        protected final void scheduleNext() {
            synchronized (this) {
                Runnable runnable = this.tasks.poll();
                this.active = runnable;
                if (runnable != null) {
                    // Read at call time, so tasks go to the rebuilt pool after a restart.
                    ThreadPoolExecutor executor = KronosTimeProvider.threadPoolExecutor;
                    executor.execute(this.active);
                    if (executor.isShutdown()) {
                        // The pool was restarted and the task discarded, so move on to the next
                        // one.
                        scheduleNext();
                    }
                }
            }
        }
    }

    private static final Executor serialExecutor = new SerialExecutor();

    static {
        initThreadPoolExecutor();
    }

    public static Executor getExecutor() {
        // Callers that keep this reference across a restart still hold the old pool.
        return threadPoolExecutor;
    }

    public static Executor getSerialExecutor() {
        return serialExecutor;
    }

    public static void initThreadPoolExecutor() {
        ThreadPoolExecutor threadPoolExecutor2 = threadPoolExecutor;
        // Runs once from the static initializer, so the field is set before any getter is called.
        if (threadPoolExecutor2 == null || threadPoolExecutor2.isShutdown()) {
            threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1, TimeUnit.SECONDS, workQueue, threadFactory, new RejectedHandler("App"));
        }
    }

    public static void shutdown() throws InterruptedException {
        threadPoolExecutor.shutdownNow();
        threadPoolExecutor.awaitTermination(1, TimeUnit.SECONDS);
    }
}
