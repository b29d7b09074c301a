/*
 * Holds a single-thread executor and a Callable that opens named SharedPreferences. Tasks handed
 * to this executor run one at a time in the order they were submitted. The Callable loads the
 * preferences on the thread that runs it, passes them to an optional listener, then returns them.
 */
package o;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

final class PrefsExecutorHolder {
  final Executor executor = Executors.newSingleThreadExecutor();

  public PrefsExecutorHolder() {}

  static final class SharedPrefsCallable implements Callable {
    private final Context context; private final String name; private final PrefsListener listener;

    @Override
    public final Object call() throws Exception {
      // Mode 0 is Context.MODE_PRIVATE.
      SharedPreferences prefs = context.getSharedPreferences(name, 0);
      PrefsListener current = listener;
      // The listener may be null; then the preferences are only returned.
      if (current != null) {
        current.onPrefsLoaded(prefs);
      }
      return prefs;
    }

    public SharedPrefsCallable(Context context, String name, PrefsListener listener) {
      this.context = context;
      this.name = name;
      this.listener = listener;
    }
  }

  interface PrefsListener {
    void onPrefsLoaded(SharedPreferences sharedPreferences);
  }
}
