package core

/**
 * Owner of a saved state registry.
 */
public interface StateRegistryOwner : ActivityOwner {
    /**
     * The registry owned by this [StateRegistryOwner].
     */
    public val savedStateRegistry: StateRegistry
}
