/*
 * Presents any Java array, primitive or object, as a fixed-size read-only List. It reads the
 * length and elements reflectively, so primitive elements come back boxed.
 */
package o;

import java.lang.reflect.Array;
import java.util.AbstractList;

final class ArrayElementList extends AbstractList<Object> {
    private final Object array;

    ArrayElementList(Object obj) {
        this.array = obj;
    }

    @Override // java.util.AbstractList, java.util.List
    public final int size() {
        return Array.getLength(this.array);
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int i) {
        return Array.get(this.array, i);
    }
}
