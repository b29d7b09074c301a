/*
 * Returns the shared DefaultStates.source on every getState call.
 */
package o;

public final class PreferenceStateProvider implements StateSource {
    @Override // o.StateSource
    public final Injection.InstanceSource getState() {
        return DefaultStates.source;
    }
}
