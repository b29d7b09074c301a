/*
 * Yields the ints of an array in index order; calling nextInt past the end throws
 * ArrayIndexOutOfBoundsException from the array access.
 */
package o;

public final class IntArrayIterator extends IntIterators.IntIterator {
    private final int[] values;
    private int index = 0;

    public IntArrayIterator(int[] array) {
        super();
        this.values = array;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.values.length;
    }

    @Override
    public final int nextInt() {
        return this.values[this.index++];
    }
}
