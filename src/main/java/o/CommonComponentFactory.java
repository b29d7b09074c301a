/*
 * Singleton factory: on each create call it collects every RegistryManager.Registration in the
 * lookup and wraps that set in a new RegistryManager.
 */
package o;

import com.google.mlkit.common.internal.CommonComponentRegistrar;

public final class CommonComponentFactory implements InstanceFactory {
    public static final CommonComponentFactory INSTANCE;

    static {
        INSTANCE = new CommonComponentFactory();
    }

    private CommonComponentFactory() {
    }

    @Override
    public final Object create(final ComponentLookup container) {
        final int read = CommonComponentRegistrar.read;
        return new RegistryManager(container.setOf(RegistryManager.Registration.class));
    }
}
