package o;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Work that runs off the main thread: onPreExecute runs on the caller's thread, doInBackground on
 * a background thread, then onSuccess, or onError with what doInBackground threw, on the main
 * thread.
 */
public abstract class BackgroundTask {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public abstract void doInBackground() throws Exception;

    public void onPreExecute() {
    }

    public void onSuccess() {
    }

    public void onError(Throwable error) {
    }

    public final void execute(Void... unused) {
        onPreExecute();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                doInBackground();
                mainHandler.post(this::onSuccess);
            } catch (Throwable error) {
                mainHandler.post(() -> onError(error));
            }
        });
    }
}
