/*
 * Integer-typed lifecycle callbacks that only pass the given id upward.
 */
package o;

public class NoOpUserActionTrackingStrategy extends FragmentLifecycleCallbacks<Integer> {
    public NoOpUserActionTrackingStrategy(String id) {
        super(id);
    }
}
