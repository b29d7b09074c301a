/*
 * Singleton factory that builds a new TrimComponent around the TrimDependency fetched from the
 * lookup on every create call.
 */
package o;

public final class TrimComponentFactory implements InstanceFactory
{
    public static final TrimComponentFactory INSTANCE;
    
    static {
        INSTANCE = new TrimComponentFactory();
    }
    
    private TrimComponentFactory() {
    }
    
    @Override
    public final Object create(final ComponentLookup container) {
        return new TrimComponent(container.get(TrimDependency.class));
    }
}
