/*
 * Declares an event sink that holds a sized collection of events bound to a window reference and
 * an interceptor. A nested factory registers handlers for each event class, and a listener has
 * overloads for a whole channel or for one event.
 */
package o;

public interface EventChannel extends EventSink {

    interface Factory {

        EventChannel create(WindowReference eventContext, Interceptor config);

        <N extends Event> Factory register(Class<N> event, ItemHandler<? super N> handler);
    }

    interface ItemHandler<N extends Event> {
        void handle(EventChannel channel, N n);
    }

    /**
     * One overload reacts to the channel as a whole, and the other to a single event in it.
     */
    public interface Listener {
        void onEvent(EventChannel channel);

        void onEvent(EventChannel channel, Event event);
    }

    boolean add(Event event);

    <N extends Event> void putAt(N event, int age);

    void clear();

    void flush();

    Interceptor getInterceptor();

    ChannelStatus getStatus();

    WindowReference getWindowReference();

    void remove(Event event);

    void reset();

    void set(int age, Object obj);

    void setState(Event event);

    int size();
}
