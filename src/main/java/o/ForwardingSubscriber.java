package o;

/** Forwards each event of the source to the registry's subscribers through its scheduler and dispatcher. */
final class ForwardingSubscriber implements EventSource.Listener<Event> {
    private final SubscriberRegistry registry;

    ForwardingSubscriber(SubscriberRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onEvent(final Event<Event> event) {
        final SubscriberRegistry registry = this.registry;
        registry.scheduler.schedule(() -> registry.dispatcher.dispatch(event, registry.subscribers));
    }
}
