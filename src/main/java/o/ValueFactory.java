package o;

/** Creates a value in a FactoryContext (ConstantValueProvider). */
public interface ValueFactory {
    Object create(FactoryContext context);
}
