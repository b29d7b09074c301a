package o;

/**
 * Adds a public enabled flag to VisitableNode; CharacterNode inherits it.
 */
public abstract class AbstractViewEventResource extends VisitableNode {
    public boolean enabled;
}
