package core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The items of a source that pass a predicate, in the source's order. Nothing is tested until
 * the items are iterated.
 */
public final class PredicateChain<T> implements Iterable<T> {
    private final Iterable<? extends T> source;
    private final BlockPredicate<? super T> predicate;

    public PredicateChain(Iterable<? extends T> source, BlockPredicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public Iterator<T> iterator() {
        final Iterator<? extends T> items = source.iterator();
        return new Iterator<T>() {
            private T next;
            private boolean ready;

            @Override
            public boolean hasNext() {
                while (!ready && items.hasNext()) {
                    T item = items.next();
                    if (predicate.test(item)) {
                        next = item;
                        ready = true;
                    }
                }
                return ready;
            }

            @Override
            public T next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                ready = false;
                T item = next;
                next = null;
                return item;
            }
        };
    }
}
