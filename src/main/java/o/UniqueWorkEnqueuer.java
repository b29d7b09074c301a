/*
 * Abstract entry point for beginning, combining and enqueuing named work; getInstance obtains the
 * implementation from WorkManagerFactory.
 */
package o;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import androidx.work.WorkRequest;

public abstract class UniqueWorkEnqueuer {

    public static UniqueWorkEnqueuer getInstance(Context context) {
        return WorkManagerFactory.create(context);
    }

    public abstract WorkOperation beginWith(String str);

    public abstract WorkOperation combine(List<? extends WorkSource> list);

    public abstract WorkOperation enqueue(String str, androidx.work.ExistingWorkPolicy existingWorkPolicy, List<WorkRequest> list);

    /**
     * Wraps one request in a single-element immutable list and calls the list overload, so both
     * behave alike.
     */
    public final WorkOperation enqueue(String str, androidx.work.ExistingWorkPolicy existingWorkPolicy, WorkRequest workRequest) {
        return enqueue(str, existingWorkPolicy, Collections.singletonList(workRequest));
    }
}
