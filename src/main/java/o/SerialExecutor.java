/*
 * Runs submitted tasks one at a time on a delegate executor, in submission order. Each task is
 * queued inside a wrapper that hands the next queued task to the delegate when it finishes or
 * throws.
 */
package o;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    private Runnable active;
    private final Executor delegate;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public SerialExecutor(Executor executor) {
        this.delegate = executor;
    }

    @Override
    public final synchronized void execute(final Runnable task) {
        this.tasks.offer(new Runnable() {
            @Override
            public final void run() {
                try {
                    task.run();
                } finally {
                    SerialExecutor.this.scheduleNext();
                }
            }
        });
        // Starts the chain only when nothing is running; otherwise the running wrapper picks this
        // task up.
        if (this.active == null) {
            scheduleNext();
        }
    }

    final synchronized void scheduleNext() {
        Runnable poll = this.tasks.poll();
        this.active = poll;
        if (poll != null) {
            this.delegate.execute(poll);
        }
    }
}
