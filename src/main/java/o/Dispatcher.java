package o;

import java.util.List;

/** Hands an event to SubscriberRegistry's subscribers. */
interface Dispatcher {
    void dispatch(Event event, List<Subscriber> subscribers);
}
