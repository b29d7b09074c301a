/*
 * Lets handlers subscribe to an event type, optionally with an executor.
 */
package o;

import java.util.concurrent.Executor;

public interface EventBus {
	<T> void subscribe(Class<T> eventType, EventHandler<? super T> handler);

	<T> void subscribe(Class<T> eventType, Executor executor, EventHandler<? super T> handler);

}
