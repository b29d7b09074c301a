/*
 * Writes a component between begin and end, recording the output length before its children and
 * then passing it to complete.
 */
package o;

public final class ComponentSerializer implements ComponentWriter.Serializer<Component> {
    @Override
    public final void serialize(ComponentWriter output, Component component) {
        output.begin();
        final int size = output.length();
        output.writeChildren(component);
        output.complete(component, size);
        output.end(component);
    }
}
