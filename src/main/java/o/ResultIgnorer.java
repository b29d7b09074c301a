/*
 * Task continuation that ignores the finished task and always returns TaskDefaults.emptyResult();
 * the private constructor limits it to the one shared INSTANCE.
 */
package o;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

final class ResultIgnorer implements Continuation {
    static final Continuation INSTANCE = new ResultIgnorer();

    private ResultIgnorer() {
    }

    @Override
    public final Object then(Task task) throws Exception {
        return TaskDefaults.emptyResult();
    }
}
