package app;

/** Where a Notifications.Payload is sent (ConsumerAdapter). */
public final class PayloadTarget {
    public interface Receiver {
        void receive(Notifications.Payload payload);
    }
}
