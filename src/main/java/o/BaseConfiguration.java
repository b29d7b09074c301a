package o;

/** The base of ResizingConfiguration; it declares no members. */
public interface BaseConfiguration {
}
