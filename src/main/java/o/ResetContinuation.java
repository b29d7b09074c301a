/*
 * Stateless singleton Continuation that does not use the finished task and returns whatever
 * ResetHandler.handle() returns.
 */
package o;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

final class ResetContinuation implements Continuation {
    static final Continuation INSTANCE = new ResetContinuation();
    private ResetContinuation() {
    }
    @Override
    public final Object then(Task task) throws Exception {
        return ResetHandler.handle();
    }
}
