/*
 * A named event whose constructor and name callback do nothing.
 */
package o;

public final class DeviceStateChangedEvent extends NamedEvent {
    public DeviceStateChangedEvent(String str) {
    }

    @Override // o.NamedEvent
    public final void onName(String str) {
    }
}
