package o;

/**
 * An abstraction of an event source.
 *
 * @param <T> is the type of event that this source generates.
 */
public interface EventSource<T> {

    /**
     * A listener for events of given type.
     *
     * @param <U> is the type of event that this listener is listening for.
     */
    interface Listener<U>{
        /**
         * Receives the event wrapped in Event, not the bare U value.
         */
        void onEvent(Event<U> event);
    }

    /**
     * Adds listener to be notified about events.
     *
     * @param listener to add
     */
    void addListener(Listener<T> listener);
}
