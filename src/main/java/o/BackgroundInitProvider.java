/*
 * Starts a background initialization Completable from the content provider's onCreate, which
 * Android calls at process start before Application.onCreate. The query, getType, insert, delete
 * and update overrides return null or zero, so the provider serves no data and exists only for
 * this startup hook.
 */
package o;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.pspdfkit.internal.ji;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;

/* Runs an initialization task on startup; the provider itself exposes no data. */
public class BackgroundInitProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        Context context = getContext();
        // Nothing runs when there is no context or ji.e(context) returns false, and onCreate still
        // reports success.
        if (context != null && ji.e(context)) {
            Completable task = ji.b(context);
            Scheduler scheduler = ((t) uf.u()).b(15);
            // Throws NullPointerException with this message if b(15) returned null.
            ObjectHelper.requireNonNull(scheduler, "scheduler is null");
            // Subscription moves onto that scheduler, so the task's work leaves the thread calling
            // onCreate.
            task = RxJavaPlugins.onAssembly(new CompletableSubscribeOn(task, scheduler));
            // When ji.g(context) is true, this thread waits for the task and rethrows its error.
            // Otherwise the task is started without waiting, and its errors go to
            // RxJavaPlugins.onError.
            if (ji.g(context)) {
                task.blockingAwait();
            } else {
                task.subscribe();
            }
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String str, String[] strArr) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }
}
