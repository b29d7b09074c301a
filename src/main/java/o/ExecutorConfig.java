/*
 * Immutable settings object copied from a Builder, which supplies default thread pools, clock,
 * error handler and telemetry sender wherever the builder holds null. Job counts, batch size,
 * tracker and process name pass through unchanged; the builder's own defaults are 4 minimum jobs,
 * an unbounded maximum and a batch size of 20.
 */
package o;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ExecutorConfig {

    public final int maxJobCount;
    public final int minJobCount;

    public final String processName;

    public final Executor taskExecutor;
    public final Executor backgroundExecutor;
    private final boolean defaultExecutorCreated;

    public final TelemetrySender telemetrySender;

    public final ActionBarControl.Tracker tracker;

    public final int dispatchDelay;
    public final int batchSize;
    public final ErrorHandler errorHandler;
    public final Clock clock;

    /**
     * Builds the configuration, falling back to a default for every component the builder leaves unset.
     *
     * @param builder builder holding the configured values
     */
    public ExecutorConfig(Builder builder) {
        if (builder.taskExecutor == null) {
            // Pool size is available processors minus one, clamped to 2..4: with 8 cores
            // min(7,4)=4; with 1 core min(0,4)=0, which is raised to 2.
            final int cnt = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
            this.taskExecutor = Executors.newFixedThreadPool(cnt,
                    new ThreadFactory() {
                        // Each factory has its own counter, so thread names are numbered from 1
                        // upward within each pool.
                        private final AtomicInteger threadCount = new AtomicInteger(0);

                        @Override
                        public Thread newThread(final Runnable runnable) {
                            // The condition is the constant false, so task threads are named
                            // androidx.work-1, androidx.work-2 and so on.
                            final String prefix = false ? "WM.task-" : "androidx.work-";

                            return new Thread(runnable, prefix + threadCount.incrementAndGet());
                        }
                    });
        } else {
            this.taskExecutor = builder.taskExecutor;
        }

        if (builder.backgroundExecutor == null) {
            // True only when the background pool is created here rather than supplied by the
            // builder.
            this.defaultExecutorCreated = true;
            final int cnt = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
            this.backgroundExecutor = Executors.newFixedThreadPool(cnt,
                    new ThreadFactory() {
                        private final AtomicInteger threadCount = new AtomicInteger(0);

                        @Override
                        public Thread newThread(final Runnable runnable) {
                            // The constant true selects the first prefix, so background threads
                            // are named WM.task-1, WM.task-2 and so on.
                            final String prefix = true ? "WM.task-" : "androidx.work-";
                            return new Thread(runnable, prefix + threadCount.incrementAndGet());
                        }
                    });
        } else {
            this.defaultExecutorCreated = false;
            this.backgroundExecutor = builder.backgroundExecutor;
        }

        if (builder.clock == null) {
            this.clock = Clock.getDefault();
        } else {
            this.clock = builder.clock;
        }

        if (builder.errorHandler == null) {
            this.errorHandler = new NullFallbackProvider();
        } else {
            this.errorHandler = builder.errorHandler;
        }

        if (builder.telemetrySender == null) {
            this.telemetrySender = new DefaultTelemetrySender();
        } else {
            this.telemetrySender = builder.telemetrySender;
        }

        this.minJobCount = builder.minJobCount;
        // Always zero, because the builder carries no value for it.
        this.dispatchDelay = 0;
        this.maxJobCount = builder.maxJobCount;
        this.batchSize = builder.batchSize;
        this.tracker = builder.tracker;
        this.processName = builder.processName;
    }

    /**
     * Provides the executor configuration.
     */
    public interface Provider {
        /**
         * @return an instance of {@link ExecutorConfig}
         */
        ExecutorConfig getExecutorConfig();
    }

    /**
     * Builder for the ExecutorConfig class
     */
    public static final class Builder {
        /**
         * Integer.MAX_VALUE leaves the maximum job count unbounded unless it is set.
         */
        int maxJobCount = Integer.MAX_VALUE;

        ActionBarControl.Tracker tracker;
        TelemetrySender telemetrySender;
        String processName;

        /**
         * Null executors, clock, error handler and telemetry sender are replaced with defaults by
         * the ExecutorConfig constructor.
         */
        Executor backgroundExecutor;
        Executor taskExecutor;
        Clock clock;
        ErrorHandler errorHandler;

        int minJobCount = 4;
        int batchSize = 20;
    }
}
