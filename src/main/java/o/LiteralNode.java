/*
 * Tree node carrying a text string, dispatched to visitors; its toString prints, for example,
 * LiteralNode{literal=hi}.
 */
package o;

public class LiteralNode extends VisitableNode {
    public String text;

    public LiteralNode() {
    }

    public LiteralNode(String text) {
        this.text = text;
    }

    @Override
    public final void accept(NodeVisitor visitor)
    {
        visitor.visit(this);
    }

    @Override
    protected final String describe() {
        return "literal=" + this.text;
    }

}
