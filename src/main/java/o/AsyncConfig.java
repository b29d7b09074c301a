package o;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Executors and item callback for asynchronous list work.
 *
 * @param <T> Type of the list items.
 */
public final class AsyncConfig<T> {
    final Executor backgroundExecutor;

    final Executor callbackExecutor;

    final ListDiffer.ItemCallback<T> work;

    AsyncConfig(Executor backgroundExecutor, Executor callbackExecutor,
                ListDiffer.ItemCallback<T> work) {
        this.backgroundExecutor = backgroundExecutor;
        this.callbackExecutor = callbackExecutor;
        this.work = work;
    }

    /**
     * Builder class for {@link AsyncConfig}.
     *
     * @param <T> Type of the list items.
     */
    public static final class Builder<T> {
        /**
         * LOCK guards the lazy creation of DEFAULT_EXECUTOR, which all builders in the process
         * share.
         */
        private static final Object LOCK = new Object();
        private static Executor DEFAULT_EXECUTOR = null;

        private Executor backgroundExecutor;
        private Executor callbackExecutor;
        private final ListDiffer.ItemCallback<T> work;

        public Builder(ListDiffer.ItemCallback<T> work) {
            this.work = work;
        }

        /**
         * Finishes the configuration and returns the immutable {@link AsyncConfig}.
         * A missing background executor is replaced by a shared pool of two threads.
         *
         * @return A new AsyncConfig.
         */
        public AsyncConfig<T> build() {
            // The default is stored on this builder, so later build calls reuse it without
            // locking.
            if (backgroundExecutor == null) {
                synchronized (LOCK) {
                    // Checked under the lock so that concurrent builds create the pool only once.
                    // Every config without its own background executor shares these two threads.
                    if (DEFAULT_EXECUTOR == null) {
                        DEFAULT_EXECUTOR = Executors.newFixedThreadPool(2);
                    }
                }
                backgroundExecutor = DEFAULT_EXECUTOR;
            }
            return new AsyncConfig<>(backgroundExecutor, callbackExecutor, work);
        }
    }
}
