/*
 * Tree node with no data of its own; accept hands it to the visitor's matching overload.
 */
package o;

public class ContextNode extends VisitableNode{
    @Override
    public final void accept(NodeVisitor visitor)
    {
        visitor.visit(this);
    }
}
