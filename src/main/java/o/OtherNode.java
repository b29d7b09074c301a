package o;

/**
 * accept dispatches to the OtherNode overload of NodeVisitor.visit.
 */
public class OtherNode extends ViewEvent$Resource{
    @Override
    public final void accept(NodeVisitor visitor)
    {
        visitor.visit(this);
    }
}
