/*
 * Tree node carrying a destination and a title, dispatched to visitors and shown in text through
 * describe.
 */
package o;

public class DestinationNode extends VisitableNode {
    private String title;
    public String destination;

    public DestinationNode() {
    }

    public DestinationNode(String destination, String title) {
        this.destination = destination;
        this.title = title;
    }

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    protected final String describe() {
        // Title has no public accessor, so this is where it shows; a node built with the no-arg
        // constructor prints DestinationNode{destination=null, title=null}.
        return "destination=" + this.destination + ", title=" + this.title;
    }
}
