/*
 * Single callback taking a text string and a VisitableNode; HandlerFactory produces
 * implementations of it.
 */
package o;

public interface NodeHandler {
    void handle(String text, VisitableNode node);
}
