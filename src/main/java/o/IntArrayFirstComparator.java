/*
 * Comparator for int arrays keyed on index 0, holding a LayoutTransitionChecker given at
 * construction.
 */
package o;

import java.util.Comparator;

final class IntArrayFirstComparator implements Comparator<int[]> {
    final LayoutTransitionChecker key;

    IntArrayFirstComparator(LayoutTransitionChecker layoutTransitionChecker) {
        this.key = layoutTransitionChecker;
    }

    // Orders int arrays by their first element
    public final int compare(int[] first, int[] second) {
        // For {3} and {7} this returns -4, so {3} sorts first.
        return first[0] - second[0];
    }
}
