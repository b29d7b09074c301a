package app;

/** Notifications' types that ConsumerAdapter hands on (only the payload is named by a file). */
public final class Notifications {
    /** What a PayloadTarget.Receiver is given. */
    public static class Payload {
    }
}
