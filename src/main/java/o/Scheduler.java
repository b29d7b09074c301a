package o;

/** Runs the work of SubscriberRegistry's forwarded events. */
interface Scheduler {
    void schedule(Runnable work);
}
