package core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Picks blocks out of a collection: [params] is the collection the filter was made from, and
 * [iterator] yields the blocks that are kept (all of them, until a PredicateChain narrows it).
 */
public final class BlockFilter<T> {
    public final Collection<? extends T> params;
    public final Iterable<? extends T> iterator;

    public BlockFilter(Collection<? extends T> params, Iterable<? extends T> iterator) {
        this.params = params;
        this.iterator = iterator;
    }

    /** A filter that keeps every item of [items]. */
    public static <T> BlockFilter<T> create(Collection<? extends T> items) {
        return new BlockFilter<>(items, items);
    }

    /** The kept items, in order, as a new list. */
    public List<T> filter() {
        List<T> result = new ArrayList<>();
        for (T item : iterator) {
            result.add(item);
        }
        return result;
    }
}
