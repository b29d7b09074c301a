package o;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class TypedEventBus implements EventSubscriber, EventPublisher {
    /**
     * The outer map is guarded by this object's lock; the per-type maps are concurrent, so entry
     * sets can be iterated outside it.
     */
    private final Map<Class<?>, ConcurrentHashMap<BusEventHandler<Object>, Executor>> subscribers = new HashMap<>();
    Queue<BusEvent<?>> queue = new ArrayDeque<>();
    private final Executor defaultExecutor;

    TypedEventBus(Executor defaultExecutor) {
        this.defaultExecutor = defaultExecutor;
    }

    // Hands the event to the handler stored as the key of a subscriber entry.
    static void notifyHandler(Map.Entry entry, BusEvent event) {
        ((BusEventHandler) entry.getKey()).handle(event);
    }

    @Override
    public final <T> void subscribe(Class<T> type, Executor executor, BusEventHandler<? super T> handler) {
        synchronized (this) {
            if (!this.subscribers.containsKey(type)) {
                this.subscribers.put(type, new ConcurrentHashMap<>());
            }
            ((ConcurrentHashMap) this.subscribers.get(type)).put(handler, executor);
        }
    }

    @Override
    public final <T> void subscribe(Class<T> cls, BusEventHandler<? super T> handler) {
        // Handlers subscribed without an executor are stored with the default executor from the
        // constructor.
        subscribe(cls, this.defaultExecutor, handler);
    }

    Set<Map.Entry<BusEventHandler<Object>, Executor>> subscribersFor(BusEvent<?> event) {
        synchronized (this) {
            Map concurrentMap = (Map) this.subscribers.get(event.type);
            Set<Map.Entry<BusEventHandler<Object>, Executor>> entrySet;
            if (concurrentMap == null) {
                entrySet = Collections.emptySet();
                return entrySet;
            }
            // Returns the live entry set; later subscriptions may show up while a caller iterates
            // it.
            entrySet = concurrentMap.entrySet();
            return entrySet;
        }
    }
}
