package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The {@code ListDividerDecoration} class displays a divider drawable between items of a
 * {@link androidx.recyclerview.widget.RecyclerView}.
 */
public final class ListDividerDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {
    private final Rect mBounds = new Rect();
    private int mOrientation;

    /**
     * The divider drawable that will be used to draw dividers.
     */
    public Drawable mDivider;
    /**
     * The array holds one attribute, so index 0 in the constructor's getDrawable call is
     * android.R.attr.listDivider.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * Creates a divider decoration for a given context and divider orientation.
     * The given orientation must be either 0 (horizontal) or 1 (vertical).
     *
     * @param context The context for which this divider will be used.
     * @param orientation The type of dividers to be drawn: 0 for horizontal, 1 for vertical.
     */
    public ListDividerDecoration(Context context, int orientation) {
        // The divider comes from the theme and may be null if the theme defines none; onDraw then
        // draws nothing and getItemOffsets reserves no space.
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        mDivider = styledAttributes.getDrawable(0);
        // The TypedArray is recycled only after the drawable has been read from it.
        styledAttributes.recycle();

        if (orientation != 0 && orientation != 1) {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
    }

    /**
     * Draws horizontal or vertical dividers onto the parent RecyclerView.
     *
     * @param canvas The {@link Canvas} onto which dividers will be drawn.
     * @param parent The RecyclerView onto which dividers are being added.
     * @param state The current RecyclerView.State of RecyclerView
     */
    @Override
    public final void onDraw(Canvas canvas, androidx.recyclerview.widget.RecyclerView parent, androidx.recyclerview.widget.RecyclerView.State state) {
        // drawHorizontal calls getLayoutManager() without its own check, so this return keeps it
        // from dereferencing null.
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }
        // 1 is the vertical orientation
        if (mOrientation == 1) {
            drawVertical(canvas, parent);
        } else {
            drawHorizontal(canvas, parent);
        }
    }

    /**
     * Determines the size and location of offsets between items in the parent
     * RecyclerView.
     *
     * @param outRect The {@link Rect} of offsets to be added around the child
     * view.
     * @param view The child view to be decorated with an offset.
     * @param parent The RecyclerView onto which dividers are being added.
     * @param state The current RecyclerView.State of the RecyclerView.
     */
    @Override
    public final void getItemOffsets(Rect outRect, View view,
                               androidx.recyclerview.widget.RecyclerView parent, androidx.recyclerview.widget.RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mOrientation == 1) {
            // Vertical lists reserve the divider's height below each item, and horizontal lists
            // reserve its width to the right. onDraw paints into exactly that space.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    private void drawVertical(Canvas canvas, androidx.recyclerview.widget.RecyclerView recyclerView) {
        // The save/restore pair keeps the clipRect below from leaking into later drawing on the
        // same canvas.
        canvas.save();
        final int left;
        final int right;
        // With clipToPadding, dividers span only the area inside the padding and are clipped
        // there, so they don't paint over scrolled-out items in the padding.
        if (recyclerView.getClipToPadding()) {
            left = recyclerView.getPaddingLeft();
            right = recyclerView.getWidth() - recyclerView.getPaddingRight();
            canvas.clipRect(left, recyclerView.getPaddingTop(), right,
                    recyclerView.getHeight() - recyclerView.getPaddingBottom());
        } else {
            left = 0;
            right = recyclerView.getWidth();
        }
        final int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            recyclerView.getDecoratedBoundsWithMargins(child, mBounds);
            // Adding the translation makes the divider follow item animations. For example, a
            // bounds bottom of 200 and a translationY of -12.4 give a bottom of 188.
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            // The divider sits inside the bottom offset. With a 2 px intrinsic height and a bottom
            // of 188, the top is 186.
            final int top = bottom - mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, androidx.recyclerview.widget.RecyclerView recyclerView) {
        canvas.save();
        final int top;
        final int bottom;
        if (recyclerView.getClipToPadding()) {
            top = recyclerView.getPaddingTop();
            bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
            canvas.clipRect(recyclerView.getPaddingLeft(), top,
                    recyclerView.getWidth() - recyclerView.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = recyclerView.getHeight();
        }
        final int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            // This uses the layout manager's bounds lookup; the null check in onDraw guards this
            // call.
            recyclerView.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            final int right = mBounds.right + Math.round(child.getTranslationX());
            final int left = right - mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }
}
