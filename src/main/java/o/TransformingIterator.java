/*
 * Wraps an iterator and applies a mapping function to each element as it is read. hasNext defers
 * to the source, and results are never cached.
 */
package o;

import java.util.Iterator;

public final class TransformingIterator<T, R> extends BaseIterator<R> {
    private final Iterator<? extends T> iterator;
    private final MapFunction<? super T, ? extends R> transform;

    public TransformingIterator(Iterator<? extends T> iterator, MapFunction<? super T, ? extends R> transform) {
        this.iterator = iterator;
        this.transform = transform;
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final R nextValue() {
        return transform.apply(this.iterator.next());
    }
}
