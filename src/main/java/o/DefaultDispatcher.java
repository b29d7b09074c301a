package o;

import java.util.ArrayList;
import java.util.List;

/** Hands the event to every subscriber in turn, over a copy of the list. */
final class DefaultDispatcher implements Dispatcher {
    @Override
    public void dispatch(Event event, List<Subscriber> subscribers) {
        for (Subscriber subscriber : new ArrayList<>(subscribers)) {
            subscriber.onNext(event);
        }
    }
}
