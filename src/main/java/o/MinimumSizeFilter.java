/*
 * Removes sizes that SizeComparator orders below 320x240, but only when the minimum-size quirk is
 * registered and reports itself active. Otherwise the same input array is returned unchanged.
 */
package o;

import android.util.Size;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class MinimumSizeFilter {
    private static final Size MIN_SIZE = new Size(320, 240);
    private static final Comparator<Size> SIZE_COMPARATOR = new SizeComparator();
    private final MinimumSizeQuirk quirk = QuirkLookup.get(MinimumSizeQuirk.class);

    public MinimumSizeFilter() {
    }

    public final Size[] filter(Size[] sizes) {
        if (this.quirk != null && MinimumSizeQuirk.isActive()) {
            List<Size> supportedSizeList = new ArrayList<>();
            for (Size size : sizes) {
                // Keeps sizes that compare equal to or above the minimum, so 320x240 itself stays.
                if (SIZE_COMPARATOR.compare(size, MIN_SIZE) >= 0) {
                    supportedSizeList.add(size);
                }
            }
            // Builds a new array, which is empty if every size falls below the minimum.
            sizes = (Size[]) supportedSizeList.toArray(new Size[0]);
        }
        return sizes;
    }
}
