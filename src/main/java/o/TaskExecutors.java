/*
 * Provides a way to run a runnable, plus the underlying executor and task scheduler.
 */
package o;

import java.util.concurrent.Executor;

public interface TaskExecutors {
    void execute(Runnable runnable);

    Executor executor();

    TaskScheduler scheduler();
}
