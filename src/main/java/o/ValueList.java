/*
 * Holds an ordered, growable list of Value elements and is itself a Value. Nulls passed to
 * addString or add are stored as NullValue.INSTANCE, so those two methods never insert null. The
 * scalar getters work only on a list of exactly one element and delegate to it; any other size
 * throws IllegalStateException.
 */
package o;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ValueList extends Value implements Iterable<Value> {
    public final List<Value> values;

    public ValueList() {
        this.values = new ArrayList<Value>();
    }

    public ValueList(int initialCapacity) {
        this.values = new ArrayList<Value>(initialCapacity);
    }

    public final void addString(String str) {
        this.values.add(str == null ? NullValue.INSTANCE : new PrimitiveValue(str));
    }

    public final void add(Value property) {
        Value element = property;
        if (property == null) {
            element = NullValue.INSTANCE;
        }
        this.values.add(element);
    }

    public final void addAll(ValueList other) {
        // Adds the other list's element references, not copies; passing this list itself doubles
        // its contents.
        this.values.addAll(other.values);
    }

    public final int size() {
        return this.values.size();
    }

    public final boolean isEmpty() {
        return this.values.isEmpty();
    }

    @Override
    public final Iterator<Value> iterator() {
        return this.values.iterator();
    }

    @Override
    public final Number getAsNumber() {
        // For example, a list holding one PrimitiveValue returns that element's number, while an
        // empty or two-element list throws.
        if (this.values.size() == 1) {
            return this.values.get(0).getAsNumber();
        }
        throw new IllegalStateException();
    }

    @Override
    public final String getAsString() {
        if (this.values.size() == 1) {
            return this.values.get(0).getAsString();
        }
        throw new IllegalStateException();
    }

    @Override
    public final long getAsLong() {
        if (this.values.size() == 1) {
            return this.values.get(0).getAsLong();
        }
        throw new IllegalStateException();
    }

    @Override
    public final int getAsInt() {
        if (this.values.size() == 1) {
            return this.values.get(0).getAsInt();
        }
        throw new IllegalStateException();
    }

    @Override
    public final boolean getAsBoolean() {
        if (this.values.size() == 1) {
            return this.values.get(0).getAsBoolean();
        }
        throw new IllegalStateException();
    }

    @Override
    public final boolean equals(Object o) {
        // Two lists are equal when their elements are equal pairwise and in order, as List.equals
        // decides.
        return o == this || ((o instanceof ValueList) && ((ValueList) o).values.equals(this.values));
    }

    @Override
    public final int hashCode() {
        // Hashes the same list that equals compares, so equal lists get equal hash codes.
        return this.values.hashCode();
    }
}
