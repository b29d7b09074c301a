/*
 * Keeps a current list and turns each submitted replacement into update callbacks on a
 * ListUpdateListener. Swapping to or from null is reported at once on the calling thread.
 * Replacing one non-null list with another runs DiffCalculator on the config's background executor
 * and posts the result back through mainThreadExecutor. A generation counter shared by submitList
 * and the posted task ensures only the newest submission is applied, and onCurrentListChanged then
 * runs the optional commit callback.
 */
package o;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class AsyncDiffer<T> {
  /**
   * Copy-on-write, so iterating it in onCurrentListChanged never fails if another thread changes
   * it.
   */
  final List<DiffListener<T>> listeners;
  final ListUpdateListener listUpdateCallback;
  final DifferConfig<T> config;
  Executor mainThreadExecutor;
  private static final Executor MAIN_THREAD_EXECUTOR = new MainThreadExecutor();

  /**
   * Last applied list; null before the first non-null submission and after a null one.
   */
  List<T> list;
  /**
   * Handed to callers instead of list; it is an empty list rather than null when list is null.
   */
  public List<T> readOnlyList;
  /**
   * Captured by each background diff and compared again before its result is applied.
   */
  int maxScheduledGeneration;

  public AsyncDiffer(ListUpdateListener listUpdateCallback,
      DifferConfig<T> config) {
    this.listeners = new CopyOnWriteArrayList<>();
    this.readOnlyList = Collections.emptyList();
    this.listUpdateCallback = listUpdateCallback;
    this.config = config;
    // A config executor takes precedence; the shared default posts to the main looper.
    if (config.mainThreadExecutor != null) {
      this.mainThreadExecutor = config.mainThreadExecutor;
    } else {
      this.mainThreadExecutor = MAIN_THREAD_EXECUTOR;
    }

  }

  public final void submitList(final List<T> newList, final Runnable commitCallback) {
    // Incremented on every call, even when nothing is diffed, so any diff still running for an
    // earlier call is discarded when it reaches the main thread.
    final int runGeneration = ++this.maxScheduledGeneration;
    final List<T> oldList = this.list;
    // The same reference, including both being null, skips all work and only runs commitCallback.
    if (newList != oldList) {
      int oldSize;
      if (newList == null) {
        // oldList cannot be null here, since it differs from the null newList.
        oldSize = oldList.size();
        this.list = null;
        this.readOnlyList = Collections.emptyList();
        this.listUpdateCallback.onRemoved(0, oldSize);
        this.onCurrentListChanged(commitCallback);
      } else if (oldList == null) {
        this.list = newList;
        this.readOnlyList = Collections.unmodifiableList(newList);
        this.listUpdateCallback.onInserted(0, newList.size());
        this.onCurrentListChanged(commitCallback);
      } else {
        // Both lists are non-null, so the diff runs off the calling thread against the captured
        // oldList and newList, unaffected by later submissions.
        this.config.backgroundExecutor.execute(new Runnable() {
          @Override
          public void run() {
            final DiffCalculator.Result result = DiffCalculator.calculate(
                new DiffCalculator.Callback() {
                  @Override
                  public int getOldListSize() {
                    return oldList.size();
                  }

                  @Override
                  public int getNewListSize() {
                    return newList.size();
                  }

                  @Override
                  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    T oldItem = oldList.get(oldItemPosition);
                    T newItem = newList.get(newItemPosition);
                    if (oldItem != null && newItem != null) {
                      return AsyncDiffer.this.config.itemCallback
                          .areItemsTheSame(oldItem, newItem);
                    } else {
                      // Nulls only match each other, so the item callback is never given a null.
                      return oldItem == null && newItem == null;
                    }
                  }

                  @Override
                  public boolean areContentsTheSame(int oldItemPosition,
                      int newItemPosition) {
                    T oldItem = oldList.get(oldItemPosition);
                    T newItem = newList.get(newItemPosition);
                    if (oldItem != null && newItem != null) {
                      return AsyncDiffer.this.config.itemCallback
                          .areContentsTheSame(oldItem, newItem);
                    } else if (oldItem == null && newItem == null) {
                      return true;
                    } else {
                      // Reached only when exactly one item is null, which areItemsTheSame already
                      // reports as different items.
                      throw new AssertionError();
                    }
                  }

                  @Override
                  public Object getChangePayload(int oldItemPosition,
                      int newItemPosition) {
                    T oldItem = oldList.get(oldItemPosition);
                    T newItem = newList.get(newItemPosition);
                    if (oldItem != null && newItem != null) {
                      return AsyncDiffer.this.config.itemCallback
                          .getChangePayload(oldItem, newItem);
                    } else {
                      throw new AssertionError();
                    }
                  }
                });
            // Posting back keeps list updates and listener calls on the main thread. For example,
            // if A is submitted (generation 1) and then B (generation 2) before A's diff returns,
            // A's task sees 2 != 1 and does nothing.
            AsyncDiffer.this.mainThreadExecutor.execute(new Runnable() {
              @Override
              public void run() {
                // Only the latest submitted list is applied
                if (AsyncDiffer.this.maxScheduledGeneration == runGeneration) {
                  AsyncDiffer.this.list = newList;
                  AsyncDiffer.this.readOnlyList = Collections.unmodifiableList(newList);
                  // Runs after list and readOnlyList are replaced, so the listener sees the new
                  // list.
                  result.dispatchUpdatesTo(AsyncDiffer.this.listUpdateCallback);
                  AsyncDiffer.this.onCurrentListChanged(commitCallback);
                }

              }
            });
          }
        });
      }

    } else if (commitCallback != null) {
      commitCallback.run();
    }
  }

  final void onCurrentListChanged(Runnable commitCallback) {
    for (DiffListener<T> listener : this.listeners) {
    }

    if (commitCallback != null) {
      commitCallback.run();
    }

  }

  static final class MainThreadExecutor implements Executor {
    final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    MainThreadExecutor() {
    }

    @Override
    public final void execute(Runnable command) {
      // Posting queues the command to run later on the main thread, even when execute is called
      // from the main thread itself.
      this.mainThreadHandler.post(command);
    }
  }

  public interface DiffListener<T> {
  }
}
