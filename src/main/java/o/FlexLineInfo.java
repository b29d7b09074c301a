/*
 * Holds the measurements of one line in a flex layout. update widens the line's bounding box so it
 * covers a child view's margin box plus extra offsets.
 */
package o;

import android.view.View;

import com.google.android.flexbox.FlexItem;

import java.util.ArrayList;
import java.util.List;

public final class FlexLineInfo {
    public int crossSize;
    public int firstIndex;
    float flexGrow;
    float flexShrink;
    List<Integer> indices = new ArrayList<>();
    public int itemCount;
    public int lastIndex;
    public int lineCount;
    int lineIndex;
    public int mainSize;
    public int mainSpace;
    /**
     * These extreme starting values let the first update call replace each bound outright.
     */
    public int maxBottom = Integer.MIN_VALUE;
    public int maxRight = Integer.MIN_VALUE;
    public int minLeft = Integer.MAX_VALUE;
    public int minTop = Integer.MAX_VALUE;
    public int position;
    boolean dirty;
    boolean wrapBefore;

    FlexLineInfo() {
    }

    /**
     * The offsets i to i4 push the box outward on the left, top, right and bottom. Example: left
     * 10, margin 4, i 2 gives 10-4-2=4, so minLeft becomes min(MAX_VALUE, 4)=4.
     */
    public final void update(View view, int i, int i2, int i3, int i4) {
        FlexItem flexItem = (FlexItem) view.getLayoutParams();
        this.minLeft = Math.min(this.minLeft, (view.getLeft() - flexItem.getMarginLeft()) - i);
        this.minTop = Math.min(this.minTop, (view.getTop() - flexItem.getMarginTop()) - i2);
        this.maxRight = Math.max(this.maxRight, view.getRight() + flexItem.getMarginRight() + i3);
        this.maxBottom = Math.max(this.maxBottom, view.getBottom() + flexItem.getMarginBottom() + i4);
    }
}
