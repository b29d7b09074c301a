package o;

import java.util.concurrent.Executor;

/** Holds an executor and runnable to be executed using that executor. */
final class ExecutorTask {

  final Executor executor;
  final Runnable runnable;

  /**
   * Neither argument is checked for null; both are stored as given.
   */
  ExecutorTask(Executor executor, Runnable runnable) {
    this.executor = executor;
    this.runnable = runnable;
  }
}
