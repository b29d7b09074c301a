/*
 * Tree node holding one character and an int value, dispatched to visitors through accept.
 */
package o;

public class CharacterNode extends AbstractViewEventResource {
    public char character;
    public int value;

    @Override
    public final void accept(NodeVisitor visitor)
    {
        visitor.visit(this);
    }
}
