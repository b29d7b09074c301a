/*
 * Returns the single object given at construction from every create call, ignoring the context.
 */
package o;

public final class ConstantValueProvider implements ValueFactory {
    private Object value;

    public ConstantValueProvider(Object value) {
        this.value = value;
    }

    @Override
    public final Object create(FactoryContext context) {
        return this.value;
    }
}
