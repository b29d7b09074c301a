/*
 * A base for list iterators that reject add and set with UnsupportedOperationException. Subclasses
 * supply the navigation methods.
 */
package app;

import java.util.ListIterator;

public abstract class ReadOnlyListIterator<E> extends ReadOnlyIterator<E> implements ListIterator<E> {
    protected ReadOnlyListIterator() {
    }

    @Override
    @Deprecated
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }
}
