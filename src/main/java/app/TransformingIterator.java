/*
 * Wraps an iterator and converts each element with transform as it is returned. hasNext and remove
 * go straight to the wrapped iterator.
 */
package app;

import java.util.Iterator;

public abstract class TransformingIterator<F, T> implements Iterator<T> {
    private Iterator<? extends F> delegate;

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final T next() {
        // transform runs lazily, once per next call, and its result is not cached.
        return this.transform(this.delegate.next());
    }

    @Override
    public final void remove() {
        this.delegate.remove();
    }

    protected abstract T transform(F obj);

    public TransformingIterator(Iterator<? extends F> iterator) {
        this.delegate = (Iterator) iterator;
    }
}
