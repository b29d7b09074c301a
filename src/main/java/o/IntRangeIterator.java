package o;

public final class IntRangeIterator extends IntIterators.IntIterator {
    private final int last;
    private int current;
    private boolean hasMore;

    public IntRangeIterator(int first, int last) {
        this.last = last;
        // Iteration always starts at zero; the first argument is not used.
        this.current = 0;
        this.hasMore = this.last >= 0;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final int nextInt() {
        int current = this.current;
        if (current >= this.last) {
            this.hasMore = false;
            return this.last;
        }

        this.current = current + 1;
        return current;
    }
}
