/*
 * Static helpers for searching sorted arrays, picking array capacities and null-safe equality;
 * each binarySearch overload keeps the same contract and differs only in element type.
 */
package o;

public final class ArrayUtils {

    static final int[] EMPTY_INTS = {};
    static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Needs the first size elements sorted ascending; returns the match index or ~insertion point,
     * e.g. {1,3,5} searching 4 ends with lo 2 and returns ~2 = -3.
     */
    static int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even when lo + hi exceeds
            // Integer.MAX_VALUE.
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

    static public int idealIntArraySize(int need) {
        // Rounds the byte count up to the first 2^i - 12 that holds it, e.g. need 6 gives 24
        // bytes, fitted to 52, so 13 ints.
        int size = need * 4;

        for (int i = 4; i < 32; i++) {
            if (size <= (1 << i) - 12) {
                size = (1 << i) - 12;
                break;
            }
        }

        return size / 4;
    }

    static public int idealByteArraySize(int need) {
        int size = need * 8;

        for (int i = 4; i < 32; i++) {
            if (size <= (1 << i) - 12) {
                size = (1 << i) - 12;
                break;
            }
        }

        return size / 8;
    }


    /**
     * True when both are null or the same instance, otherwise a.equals(b).
     */
    static public boolean equal(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    public static int binarySearch(long[] array, int size, long value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final long midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
