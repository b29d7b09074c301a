/*
 * Hands one payload, fixed at construction, to each PayloadTarget.Receiver passed to accept.
 */
package app;

public final class ConsumerAdapter implements ValueConsumer {
    public final Notifications.Payload withSize;

    @Override // app.ValueConsumer
    public final void accept(Object obj) {
        // The argument must be a PayloadTarget.Receiver; any other object fails with
        // ClassCastException.
        Notifications.Payload withSize = this.withSize;
        ((PayloadTarget.Receiver) obj).receive(withSize);
    }

    public ConsumerAdapter(Notifications.Payload withSize) {
        this.withSize = withSize;
    }
}
