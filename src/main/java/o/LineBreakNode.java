/*
 * Tree node with no data; its byte constructor ignores the argument and behaves like the no-arg
 * constructor.
 */
package o;

public class LineBreakNode extends VisitableNode{
    public LineBreakNode() {
    }

    public LineBreakNode(byte ignored) {
    }

    @Override
    public final void accept(NodeVisitor visitor)
    {
        visitor.visit(this);
    }
}
