/*
 * Waits for a Task to complete and then passes the stored Intent to the handler's finishIntent,
 * whether the task succeeded, failed or was cancelled.
 */
package app;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class IntentTaskListener implements OnCompleteListener {
    private final IntentHandler target;
    private final Intent intent;

    @Override
    public final void onComplete(Task task) {
        target.finishIntent(intent);
    }

    IntentTaskListener(IntentHandler handler, Intent intent) {
        target = handler;
        this.intent = intent;
    }
}
