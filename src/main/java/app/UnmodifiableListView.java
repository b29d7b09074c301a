/*
 * Presents a list as a read-only List by routing every call to a Collections.unmodifiableList
 * wrapper around the given list. Reads go straight through to that wrapper, so later changes made
 * through the original list stay visible here. Each mutating call is passed along as well and
 * fails the way the wrapper fails, with UnsupportedOperationException.
 */
package app;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableListView<E>
    implements List<E>, RandomAccess {

    /**
     * Holds the read-only wrapper, never the caller's list itself, so no method of this class can
     * change the underlying elements.
     */
    private final List<E> delegate;
    
    public UnmodifiableListView(final List<E> delegate) {
        // Wrapping once here means every delegated method, including iterator, listIterator and
        // subList, hands back objects that also reject changes.
        this.delegate = Collections.unmodifiableList(delegate);
    }
    @Override
    public final int size() {
        return delegate.size();
    }
    @Override
    public final boolean isEmpty() {
        return delegate.isEmpty();
    }
    @Override
    public final boolean contains(final Object o) {
        return delegate.contains(o);
    }
    @Override
    public final Iterator<E> iterator() {
        return delegate.iterator();
    }
    @Override
    public final Object[] toArray() {
        return delegate.toArray();
    }
    @Override
    public final <T> T[] toArray(final T[] a) {
        return delegate.toArray(a);
    }
    @Override
    public final boolean add(final E e) {
        // The wrapper throws UnsupportedOperationException instead of adding, so this call never
        // returns normally; addAll, remove, removeAll, retainAll and clear behave the same.
        return delegate.add(e);
    }
    @Override
    public final boolean remove(final Object o) {
        return delegate.remove(o);
    }
    @Override
    public final boolean containsAll(final Collection<?> c) {
        return delegate.containsAll(c);
    }
    @Override
    public final boolean addAll(final Collection<? extends E> c) {
        return delegate.addAll(c);
    }
    @Override
    public final boolean addAll(final int index,
                                final Collection<? extends E> c) {
        return delegate.addAll(index, c);
    }
    @Override
    public final boolean removeAll(final Collection<?> c) {
        return delegate.removeAll(c);
    }
    @Override
    public final boolean retainAll(final Collection<?> c) {
        return delegate.retainAll(c);
    }
    @Override
    public final void clear() {
        delegate.clear();
    }
    @Override
    public final boolean equals(final Object o) {
        // Compares by the wrapped list's contents, so this view equals any List with the same
        // elements in the same order, and hashCode agrees with that.
        return delegate.equals(o);
    }
    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }
    @Override
    public final E get(final int index) {
        return delegate.get(index);
    }
    @Override
    public final E set(final int index,
                       final E element) {
        // set, add(int, E) and remove(int) all reach the wrapper and throw
        // UnsupportedOperationException, leaving the list unchanged.
        return delegate.set(index, element);
    }
    @Override
    public final void add(final int index,
                          final E element) {
        delegate.add(index, element);
    }
    @Override
    public final E remove(final int index) {
        return delegate.remove(index);
    }
    @Override
    public final int indexOf(final Object o) {
        return delegate.indexOf(o);
    }
    @Override
    public final int lastIndexOf(final Object o) {
        return delegate.lastIndexOf(o);
    }
    @Override
    public final ListIterator<E> listIterator() {
        return delegate.listIterator();
    }
    @Override
    public final ListIterator<E> listIterator(final int index) {
        return delegate.listIterator(index);
    }
    @Override
    public final List<E> subList(final int fromIndex,
                                 final int toIndex) {
        // The returned sub-list is itself read-only and backed by the same list, so its indices
        // count from fromIndex.
        return delegate.subList(fromIndex, toIndex);
    }
}
