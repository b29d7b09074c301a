/*
 * Callback that receives one event of type T per consume call.
 */
package o;

public interface EventHandler<T> {
	void consume(Event<T> event);
}
