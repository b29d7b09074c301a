/*
 * Base of a doubly linked tree in which each node keeps its parent, first and last child, and
 * previous and next sibling, while subclasses add data and an accept that dispatches to a
 * NodeVisitor. addChild and insertAfter unlink the moved node first, so moving a node never leaves
 * it linked in two places.
 */
package o;

public abstract class VisitableNode {

    public VisitableNode parent = null;

    public VisitableNode firstChild = null;

    public VisitableNode lastChild = null;

    public VisitableNode previous = null;

    public VisitableNode next = null;


    public abstract void accept(NodeVisitor visitor);

    public VisitableNode getParent() {
        return this.parent;
    }

    protected void setParent(VisitableNode parent) {
        this.parent = parent;
    }


    /**
     * Appends at the end: the child is detached from wherever it was, then linked after the
     * current last child, or becomes both first and last child of an empty parent.
     */
    public final void addChild(VisitableNode child) {
        // Unlinking clears previous and next, which the empty-parent branch relies on so the child
        // carries no stale sibling links.
        child.unlink();
        child.setParent(this);
        if (this.lastChild != null) {
            this.lastChild.next = child;
            child.previous = this.lastChild;
            this.lastChild = child;
        } else {
            this.firstChild = child;
            this.lastChild = child;
        }

    }

    /**
     * Detaches this node and patches its neighbours, so removing B from A-B-C leaves A and C
     * linked and updates the parent's first or last child when B was at an end. The node's own
     * children stay attached to it.
     */
    public final void unlink() {
        if (this.previous != null) {
            this.previous.next = this.next;
        } else if (this.parent != null) {
            this.parent.firstChild = this.next;
        }

        if (this.next != null) {
            this.next.previous = this.previous;
        } else if (this.parent != null) {
            this.parent.lastChild = this.previous;
        }

        this.parent = null;
        this.next = null;
        this.previous = null;
    }

    /**
     * Places sibling directly after this node under the same parent, shifting the old next sibling
     * one step later.
     */
    public final void insertAfter(VisitableNode sibling) {
        sibling.unlink();
        sibling.next = this.next;
        if (sibling.next != null) {
            sibling.next.previous = sibling;
        }

        sibling.previous = this;
        this.next = sibling;
        sibling.parent = this.parent;
        // When this node was last, its parent's lastChild moves to sibling; this requires the node
        // to have a parent, since sibling.parent is dereferenced.
        if (sibling.next == null) {
            sibling.parent.lastChild = sibling;
        }

    }


    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "{" + this.describe() + "}";
    }

    /**
     * Subclasses override to put field text inside the braces of toString; the default leaves them
     * empty.
     */
    protected String describe() {
        return "";
    }
}
