/*
 * Wraps another int iterator and yields only the values the predicate accepts, looking ahead one
 * value at a time. hasNext does the search and caches its outcome in nextReady, hasNextValue and
 * next, so repeated hasNext calls consume no extra source values; nextInt returns the cached value
 * and clears nextReady so the next call searches again.
 */
package o;

import java.util.NoSuchElementException;

public final class FilteringIntIterator extends IntIterators.IntIterator {
    private boolean hasNextValue;
    private int next;
    private boolean nextReady;
    private final IntIterators.IntIterator source;
    private final IntCondition predicate;

    public FilteringIntIterator(IntIterators.IntIterator source, IntCondition predicate) {
        super();
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public final boolean hasNext() {
        int value;
        if (!this.nextReady) {
            while (true) {
                if (this.source.hasNext()) {
                    value = this.source.nextInt();
                    this.next = value;
                    // Rejected values are skipped and the loop pulls again; next is overwritten
                    // but only returned once a value passes.
                    if (!this.predicate.test(value)) {
                        continue;
                    }
                    this.hasNextValue = true;
                } else {
                    this.hasNextValue = false;
                }

                this.nextReady = true;
                break;
            }
        }

        return this.hasNextValue;
    }

    @Override
    public final int nextInt() {
        if (!this.nextReady) {
            this.hasNextValue = this.hasNext();
        }

        if (!this.hasNextValue)
            throw new NoSuchElementException();

        this.nextReady = false;
        return this.next;
    }
}
