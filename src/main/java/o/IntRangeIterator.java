/*
 * Yields every int from first to last inclusive, so 2 and 4 give 2, 3, 4.
 */
package o;

public final class IntRangeIterator extends IntIterators.IntIterator {
    private final int last;
    private int current;
    private boolean hasMore;

    public IntRangeIterator(int first, int last) {
        this.last = last;
        // Iteration starts at the first argument.
        this.current = first;
        this.hasMore = this.last >= first;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final int nextInt() {
        int current = this.current;
        // Reaching last returns it and ends iteration without incrementing, so a range ending at
        // Integer.MAX_VALUE does not overflow.
        if (current >= this.last) {
            this.hasMore = false;
            return this.last;
        }

        this.current = current + 1;
        return current;
    }
}
