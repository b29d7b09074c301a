/*
 * Contract producing a value-less AsyncResult from a context, a UUID and task info.
 */
package o;

import android.content.Context;

import java.util.UUID;

public interface TaskFactory
{
    AsyncResult<Void> create(final Context p0, final UUID p1, final TaskInfo p2);
}
