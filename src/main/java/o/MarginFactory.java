package o;

/**
 * Builds a Margin from a BoundingBox; implementations decide how it is derived.
 */
public interface MarginFactory {
     Margin create(BoundingBox boundingBox);
}
