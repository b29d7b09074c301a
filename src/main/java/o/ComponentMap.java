package o;

/**
 * A collection of components keyed by their contract class.
 */
public interface ComponentMap {

  /** Gets the component for the input {@code componentClass}. */
  <N extends ComponentContract> Component get(Class<N> componentClass);

  /** A builder for interacting with an implementation of {@link ComponentMap}. */
  interface Builder {

    /**
     * Adds a component with the input {@link Component} and {@code componentClass}.
     */
    <N extends ComponentContract> Builder with(Class<N> componentClass,
                                               Component component);

    /** Builds a {@link ComponentMap}. */
    ComponentMap build();
  }
}
