/*
 * Wraps a source iterator and yields only the elements the predicate accepts. hasNext pulls from
 * the source until a match, then caches it; next returns the cached element and clears the cache
 * so the following hasNext reads further. Removal is refused.
 */
package o;

import java.util.Iterator;
import java.util.NoSuchElementException;

import core.BlockPredicate;

public final class FilteringIterator<T> implements Iterator<T> {
    private boolean matched;
    private boolean nextComputed;
    private T nextValue;
    private final BlockPredicate<? super T> predicate;
    private final Iterator<? extends T> source;

    public FilteringIterator(Iterator<? extends T> iterator, BlockPredicate<? super T> filter) {
        this.source = iterator;
        this.predicate = filter;
    }

    @Override
    public final boolean hasNext() {
        // Scan only when nothing is cached, so repeated hasNext calls skip nothing. For source
        // 1,2,3 with an even-test: it reads 1, then 2, and returns true.
        if (!this.nextComputed) {
            this.matched = false;
            while (this.source.hasNext()) {
                this.nextValue = this.source.next();
                if (this.predicate.test(this.nextValue)) {
                    this.matched = true;
                    break;
                }
            }
            this.nextComputed = true;
        }
        return this.matched;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("remove not supported");
    }

    @Override
    public final T next() {
        if (!this.nextComputed) {
            this.matched = hasNext();
        }
        if (this.matched) {
            // Clearing the flag makes the next hasNext resume reading the source.
            this.nextComputed = false;
            return this.nextValue;
        }
        throw new NoSuchElementException();
    }
}
