/*
 * Supplies values by building a new ProviderRequest from the stored module and dependency on every
 * get() call and passing it to the module's creator.
 */
package o;

public final class ProviderFactory implements ValueProvider {
    private ProviderDependency layout;
    public ProviderFactory(ProviderDependency lifecycle, ProviderModule processor) {
        this.layout = lifecycle;
        this.factory = processor;
    }
    private ProviderModule factory;
    @Override
    public final Object get() {
        return factory.creator.create(new ProviderRequest(factory, layout));
    }
}
