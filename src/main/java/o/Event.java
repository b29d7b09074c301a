/*
 * Mutable holder pairing a payload with its class; toString prints both.
 */
package o;

public final class Event<T> {
	public T payload;
	public Class<T> type;

	public final String toString() {
		return String.format("Event{type: %s, payload: %s}", type, payload);
	}
}
