package o;

import java.util.ArrayList;
import java.util.List;

public final class SubscriberRegistry {
    private final EventSource<Event> source;
    final List<Subscriber> subscribers;
    volatile Scheduler scheduler;
    volatile Dispatcher dispatcher;

    public SubscriberRegistry(final EventSource<Event> source) {
        this(source, new DefaultScheduler(), new DefaultDispatcher());
    }
    
    private SubscriberRegistry(final EventSource<Event> source, final Scheduler scheduler, final Dispatcher dispatcher) {
        this.source = source;
        this.scheduler = scheduler;
        this.subscribers = new ArrayList<Subscriber>();
        this.dispatcher = dispatcher;
        // Registered last, after every field is set, so events forwarded to this registry find the
        // subscriber list and dispatcher in place.
        this.source.addListener(new ForwardingSubscriber(this));
    }
}
