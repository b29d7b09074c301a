/*
 * Tree node with no data of its own; its toString prints SpacerNode{}.
 */
package o;

public class SpacerNode extends VisitableNode {

    @Override
    public final void accept(NodeVisitor visitor){
        visitor.visit(this);
    }
}
