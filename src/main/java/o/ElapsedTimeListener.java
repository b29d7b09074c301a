/*
 * Whenever a message arrives, measures the milliseconds since the wrapped timer's start and passes
 * them, with the message, to the timer's reporter.
 */
package o;

public final class ElapsedTimeListener implements MessageListener {
    private ElapsedTimer tracker;

    public ElapsedTimeListener(ElapsedTimer param) {
        this.tracker = param;
    }

    @Override
    public final void onMessage(String param) {
        final ElapsedTimer tracker = this.tracker;
        final long now = System.currentTimeMillis();
        final long startTime = tracker.startTime;
        final TimingReporter reporter = tracker.reporter;
        // The task runs on the reporter's executor, so onMessage returns without waiting for the
        // report.
        reporter.executor.execute(new ElapsedTimeTask(reporter, now - startTime, param));
    }
}
