package o;

/**
 * A callback with no arguments and no result, usable as a lambda or method reference.
 */
@FunctionalInterface
public interface NoArgAction {
    void call();
}
