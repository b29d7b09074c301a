/*
 * No-op tracking strategy built from a string; it adds no behaviour.
 */
package app;

public final class ResourceNameStrategy extends NoOpUserActionTrackingStrategy {
    public ResourceNameStrategy(String str) {
        super(str);
    }
}
