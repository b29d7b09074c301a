package o;

/** An event that is told its name (DeviceStateChangedEvent). */
public abstract class NamedEvent {
    public abstract void onName(String name);
}
