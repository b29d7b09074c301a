package o;

/** Further data that an action's details carry ({@link ActionDetails}); it is written out with them. */
public interface ActionMetadata {
}
