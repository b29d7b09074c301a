package core;

import java.util.Iterator;

import o.FilteringIterator;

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
        return new FilteringIterator<>(source.iterator(), predicate);
    }
}
