package core;

import o.ServiceLocator;

/** Gives views the app's event client: its one EventRepository. */
public final class EventClientProvider {
    public static EventClient getClient() {
        return ServiceLocator.eventRepository();
    }
}
