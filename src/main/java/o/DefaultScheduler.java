package o;

/** Runs each piece of work at once, on the thread that forwards the event. */
final class DefaultScheduler implements Scheduler {
    @Override
    public void schedule(Runnable work) {
        work.run();
    }
}
