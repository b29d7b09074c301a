package o;

/**
 * Adds a public enabled flag to ViewEvent$Resource; CharacterNode inherits it.
 */
public abstract class AbstractViewEventResource extends ViewEvent$Resource {
    public boolean enabled;
}
