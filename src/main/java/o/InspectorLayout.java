/*
 * Stacks its children vertically, each placed below the previous one, and lets the inspector's
 * AudioAttributesCompatParcelizer entries add space around each child and draw beneath and above
 * the children. Measuring and layout both call computeOffsets for each child, which sums every
 * entry's offsets into the shared childOffsets rect. The code reads that rect right after each
 * call, so its value only holds for the child just processed. Every child must be an
 * InspectorItemView, since both paths cast to it.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.pspdfkit.ui.inspector.PropertyInspector;

public final class InspectorLayout extends ViewGroup {
    /**
     * Scratch rect holding the summed decoration offsets of the child most recently passed to
     * computeOffsets; itemRect below receives one entry's offsets at a time.
     */
    private final Rect childOffsets = new Rect();
    private final Rect itemRect = new Rect();
    /**
     * Total of top and bottom decoration offsets across all children, recomputed only when the
     * height spec is not exact.
     */
    public int verticalInsets = 0;
    private final PropertyInspector inspector;

    public InspectorLayout(Context context, PropertyInspector propertyInspector) {
        super(context);
        this.inspector = propertyInspector;
    }

    @Override
    protected final void onMeasure(int i, int i2) {
        int size = View.MeasureSpec.getSize(i2);
        int mode = View.MeasureSpec.getMode(i2);
        int size2 = View.MeasureSpec.getSize(i);
        int mode2 = View.MeasureSpec.getMode(i);
        int paddingLeft = getPaddingLeft() + getPaddingRight();
        // 1073741824 is MeasureSpec.EXACTLY. Otherwise the width is the widest child plus its left
        // and right offsets, with the horizontal padding as the lowest possible result.
        if (mode2 != 1073741824) {
            int i3 = paddingLeft;
            for (int i4 = 0; i4 < getChildCount(); i4++) {
                View childAt = getChildAt(i4);
                measureChild(childAt, i, paddingLeft, i2, 0);
                i3 = Math.max((this.childOffsets.left + childAt.getMeasuredWidth()) + this.childOffsets.right, i3);
            }
            size2 = i3;
        }
        // Height sums each child's top offset, measured height and bottom offset on top of the
        // vertical padding. For example, padding 8 and two 40px children with offsets 4 and 4 give
        // 8 + 48 + 48 = 104, and verticalInsets becomes 16.
        if (mode != 1073741824) {
            int paddingTop = getPaddingTop() + getPaddingBottom();
            this.verticalInsets = 0;
            for (int i5 = 0; i5 < getChildCount(); i5++) {
                View childAt2 = getChildAt(i5);
                // Passes the height used so far, so each later child's spec shrinks as the stack
                // grows.
                measureChild(childAt2, i, paddingLeft, i2, paddingTop);
                paddingTop += (this.childOffsets.top + childAt2.getMeasuredHeight()) + this.childOffsets.bottom;
                this.verticalInsets += this.childOffsets.top + this.childOffsets.bottom;
            }
            size = paddingTop;
        } else if (mode2 == 1073741824) {
            for (int i5 = 0; i5 < getChildCount(); i5++) {
                measureChild(getChildAt(i5), i, paddingLeft, i2, 0);
            }
        }
        setMeasuredDimension(size2, size);
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        for (PropertyInspector.write decoration : this.inspector.AudioAttributesCompatParcelizer) {
            decoration.onDraw(canvas, this.inspector);
        }
        super.dispatchDraw(canvas);
        for (PropertyInspector.write decoration : this.inspector.AudioAttributesCompatParcelizer) {
            decoration.onDrawOver(canvas, this.inspector);
        }
    }

    // Sums the offsets that all decorations of the inspector request for the given item view.
    private void computeOffsets(InspectorItemView itemView, Rect rect) {
        rect.set(0, 0, 0, 0);
        for (PropertyInspector.write decoration : this.inspector.AudioAttributesCompatParcelizer) {
            this.itemRect.set(0, 0, 0, 0);
            decoration.getItemOffsets(this.itemRect, itemView, this.inspector);
            rect.left += this.itemRect.left;
            rect.top += this.itemRect.top;
            rect.right += this.itemRect.right;
            rect.bottom += this.itemRect.bottom;
        }
    }

    /**
     * Adds the decoration offsets and, for margin params, the margins to the space already used,
     * then builds specs with getChildMeasureSpec. The child's layout params must be non-null.
     */
    private void measureChild(View view, int i, int i2, int i3, int i4) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        computeOffsets((InspectorItemView) view, this.childOffsets);
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            i2 += marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            i4 += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
        }
        view.measure(ViewGroup.getChildMeasureSpec(i, this.childOffsets.left + this.childOffsets.right + i2, layoutParams.width), ViewGroup.getChildMeasureSpec(i3, this.childOffsets.top + this.childOffsets.bottom + i4, layoutParams.height));
    }

    @Override
    protected final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        // Ignores the given bounds and walks down from the top padding. Each child sits at its
        // left and top margin plus its decoration offset, and the next child starts below this
        // child's bottom offset.
        i2 = getPaddingTop();
        for (int i5 = 0; i5 < getChildCount(); i5++) {
            View childAt = getChildAt(i5);
            computeOffsets((InspectorItemView) childAt, this.childOffsets);
            int i6 = (childAt.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) childAt.getLayoutParams()).leftMargin + 0 : 0) + getPaddingLeft() + this.childOffsets.left;
            int i7 = (childAt.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) childAt.getLayoutParams()).topMargin + 0 : 0) + i2 + this.childOffsets.top;
            childAt.layout(i6, i7, childAt.getMeasuredWidth() + i6, childAt.getMeasuredHeight() + i7);
            i2 = i7 + childAt.getMeasuredHeight() + this.childOffsets.bottom;
        }
    }
}
