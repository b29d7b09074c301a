package o;

import android.util.Size;

import java.util.Comparator;

/**
 * {@link Comparator} of {@link Size}s by their area.
 */
public final class SizeComparator implements Comparator {

    private boolean reverse;

    /**
     * Creates a {@link Comparator} that sorts {@link Size}s in ascended order.
     */
    public SizeComparator() {
        this(false);
    }

    public SizeComparator(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Arguments that are not Size throw ClassCastException.
        Size size = (Size) obj;
        Size size2 = (Size) obj2;
        // We cast here to ensure the multiplications won't overflow.
        int sign =
                Long.signum(
                        (long) size.getWidth() * size.getHeight()
                                - (long) size2.getWidth() * size2.getHeight());
        // Negating is exact because signum returns only -1, 0 or 1.
        return reverse ? -sign : sign;
    }
}
