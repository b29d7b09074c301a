/*
 * Specializes FragmentLifecycleCallbacks to Boolean, passing its string straight to the
 * superclass.
 */
package o;

public final class JetpackViewAttributesProvider extends FragmentLifecycleCallbacks<Boolean> {
    public JetpackViewAttributesProvider(String str) {
        super(str);
    }
}
