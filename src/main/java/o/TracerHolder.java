/*
 * Tracer component whose Provider interface exposes a shared default provider constant.
 */
package o;

public interface TracerHolder extends TracerComponent {

    public interface Provider extends ComponentProvider {
        Provider DEFAULT = new TracerProviders.Default();
    }
}
