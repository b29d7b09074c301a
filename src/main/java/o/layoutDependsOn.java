/*
 * Finds and tests child views by comparing their decorated start and end with the parent's start
 * and end, all read through a Callback. A BoundFlags instance holds the four positions and a flag
 * mask, and checkFlags() decides whether every relation between them is allowed by the mask.
 * findMatch() scans a range of child indexes with a preferred and an acceptable mask, and
 * matchesView() tests one view with a fixed mask.
 */
package o;

import android.view.View;

public class layoutDependsOn {
    /**
     * One BoundFlags instance is reused and overwritten by every findMatch and matchesView call.
     */
    private BoundFlags state;
    final Callback callback;

    public layoutDependsOn(Callback callback) {
        this.callback = callback;
        this.state = new BoundFlags();
    }

    /**
     * Scans from fromIndex up or down to toIndex, excluding toIndex, with parent bounds read once.
     * The first child passing preferredBoundsFlag is returned at once, otherwise the last child
     * passing acceptableBoundsFlag, or null. A mask of 0 skips that test, and equal indexes return
     * null without calling getChildAt.
     */
    public final View findMatch(int fromIndex, int toIndex, int preferredBoundsFlag, int acceptableBoundsFlag) {
        int start = this.callback.getStart();
        int end = this.callback.getEnd();
        int next = toIndex > fromIndex ? 1 : -1;
        View acceptableMatch = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            View child = this.callback.getChildAt(i);
            int childStart = this.callback.getDecoratedStart(child);
            int childEnd = this.callback.getDecoratedEnd(child);
            BoundFlags state = this.state;
            state.parentStart = start;
            state.parentEnd = end;
            state.childStart = childStart;
            state.childEnd = childEnd;
            if (preferredBoundsFlag != 0) {
                this.state.flags = 0;
                this.state.flags |= preferredBoundsFlag;
                if (this.state.checkFlags()) {
                    return child;
                }
            }
            if (acceptableBoundsFlag != 0) {
                this.state.flags = 0;
                this.state.flags |= acceptableBoundsFlag;
                if (this.state.checkFlags()) {
                    acceptableMatch = child;
                }
            }
        }
        return acceptableMatch;
    }

    public final boolean matchesView(View view) {
        BoundFlags state = this.state;
        int start = this.callback.getStart();
        int end = this.callback.getEnd();
        int childStart = this.callback.getDecoratedStart(view);
        int childEnd = this.callback.getDecoratedEnd(view);
        state.parentStart = start;
        state.parentEnd = end;
        state.childStart = childStart;
        state.childEnd = childEnd;
        this.state.flags = 0;
        // 24579 sets bits 0, 1, 13 and 14: child start after or at parent start, and child end at
        // or before parent end, so the view must lie fully inside. For parent 0..100 and child
        // 10..100, 10 > 0 gives bit 0 and 100 == 100 gives bit 13, so the result is true.
        this.state.flags |= 24579;
        return this.state.checkFlags();
    }

    static final class BoundFlags {
        int flags = 0;
        int parentStart, parentEnd, childStart, childEnd;

        /**
         * Four groups each test one relation: bits 0-2 child start against parent start, 4-6 child
         * start against parent end, 8-10 child end against parent start, 12-14 child end against
         * parent end, with 1 for greater, 2 for equal and 4 for less. A group with no bits set
         * places no limit; otherwise the bit for the actual relation must be present.
         */
        final boolean checkFlags() {
            if ((this.flags & 7) != 0 && (this.flags & (this.childStart > this.parentStart ? 1 : (this.childStart == this.parentStart ? 2 : 4))) == 0) {
                return false;
            }
            if ((this.flags & 112) != 0 && (this.flags & ((this.childStart > this.parentEnd ? 1 : (this.childStart == this.parentEnd ? 2 : 4)) << 4)) == 0) {
                return false;
            }
            if ((this.flags & 1792) != 0 && (this.flags & ((this.childEnd > this.parentStart ? 1 : (this.childEnd == this.parentStart ? 2 : 4)) << 8)) == 0) {
                return false;
            }
            if ((this.flags & 28672) != 0 && (this.flags & ((this.childEnd > this.parentEnd ? 1 : (this.childEnd == this.parentEnd ? 2 : 4)) << 12)) == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Supplies the parent's start and end, child views by index, and each child's decorated start
     * and end.
     */
    public interface Callback {
        int getEnd();

        int getDecoratedStart(View view);

        int getStart();

        int getDecoratedEnd(View view);

        View getChildAt(int index);
    }
}
