/*
 * Final tree node holding a link's destination, title and label as public mutable fields;
 * TemplateSource.createLink returns this type.
 */
package o;

public final class LinkNode extends VisitableNode {
    public String destination;
    public String title;
    public String label;

    public LinkNode() {
    }

    public LinkNode(String destination, String title, String label) {
        this.destination = destination;
        this.title = title;
        this.label = label;
    }

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
