/*
 * Task continuation that ignores the finished task and returns what LatchWaiter.access$5100 yields
 * for the latch given at construction.
 */
package o;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class LatchContinuation implements Continuation {
    private CountDownLatch latch;

    public LatchContinuation(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws Exception {
        return LatchWaiter.access$5100(this.latch);
    }
}
