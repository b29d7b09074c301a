/*
 * Contract for objects that supply a TaskResult task and a Payload.
 */
package o;

import com.google.android.gms.tasks.Task;

public interface TaskProvider {

    Task<TaskResult> getTask();

    Payload getPayload();
}
