/*
 * Subclasses report a fixed size: the length of BufferTable.ENTRIES.
 */
package o;

public abstract class AbstractSizedBuffer extends BufferBase {
    @Override
    public final int size() {
        return BufferTable.ENTRIES.length;
    }
}
