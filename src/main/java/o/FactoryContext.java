package o;

/** What a ValueFactory creates its value in. */
public interface FactoryContext {
}
