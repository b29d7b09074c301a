/*
 * Describes the container a flexbox layout pass works against: access to its child items, the
 * layout settings, padding, measured sizes, the computed flex lines, and callbacks to measure and
 * place each child.
 */
package o;

import android.view.View;

import java.util.List;
import com.google.android.flexbox.FlexLine;

public interface FlexContainer {

    int getFlexItemCount();

    View getFlexItemAt(int index);

    View getReorderedFlexItemAt(int order);

    void setFlexItemAt(int index, View view);

    int getFlexDirection();

    int getAlignItems();

    int getAlignContent();


    int getLargestMainSize();

    int getSumOfCrossSize();

    boolean isMainAxisHorizontal();


    int getFlexItemMeasuredWidth(View flexItem);

    int getMaxLine();

    /**
     * Replaces the whole line list, while addFlexLine appends one line at a time.
     */
    void setFlexLines(List<FlexLine> flexLines);

    void addFlexLine(FlexLine flexLine);


    List<FlexLine> getFlexLines();

    /**
     * Follows the usual Android pattern of turning a parent measure spec, padding and requested
     * size into a child spec.
     */
    int getChildMeasureSpec(int parentSpec, int padding, int childDimension);

    int getChildCount();

    int getChildSize(int childIndex, int defaultSize, int mode);

    int getLineSize(View view, int widthUsed, int heightUsed);

    int getPaddingLeft();

    int getPaddingRight();

    int getPaddingTop();

    int getPaddingBottom();

    int getPaddingStart();

    int getPaddingEnd();

    /**
     * Called with the sizes computed for one item and the flex line it belongs to.
     */
    void layoutFlexItem(View flexItem, int widthSize, int heightSize, FlexLine flexLine);

}
