/*
 * Image view that remembers its maximum width and height so they can be read back, and enforces
 * them while measuring. The constructor reads the limits from styled attributes, defaulting to
 * Integer.MAX_VALUE, which means no limit. The setters store each value and pass it on to
 * ImageView. onMeasure turns a loose or missing size constraint into an AT_MOST spec capped at the
 * limit, then hands over to ImageView.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A {@link ImageView} which does expose max dimensions constraints from its
 * super class.
 *
 */
public class MaxSizeImageView extends ImageView {

    private int maxWidthValue = Integer.MAX_VALUE;
    private int maxHeightValue = Integer.MAX_VALUE;

    public MaxSizeImageView(Context context) {
        this(context, null);
    }

    public MaxSizeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxSizeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Reads the max size attributes; the recycle below releases the array only after both
        // values have been read.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.MaxSize.ATTRS,
            defStyle, 0);

        final int maxWidth = typedArray.getDimensionPixelSize(Styleables.MaxSize.MAX_WIDTH, Integer.MAX_VALUE);
        final int maxHeight = typedArray.getDimensionPixelSize(Styleables.MaxSize.MAX_HEIGHT, Integer.MAX_VALUE);
        setMaxWidth(maxWidth);
        setMaxHeight(maxHeight);

        typedArray.recycle();
    }

    @Override
    public void setMaxWidth(int maxWidth) {
        this.maxWidthValue = maxWidth;
        super.setMaxWidth(maxWidth);
    }

    @Override
    public int getMaxWidth() {
        return this.maxWidthValue;
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        this.maxHeightValue = maxHeight;
        super.setMaxHeight(maxHeight);
    }

    @Override
    public int getMaxHeight() {
        return this.maxHeightValue;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // EXACTLY widths are left alone; only AT_MOST or UNSPECIFIED widths can be capped.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {

            final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

            final int maxWidth = getMaxWidth();
            // Example: with a limit of 200, AT_MOST 500 becomes AT_MOST 200, AT_MOST 150 stays
            // unchanged, and UNSPECIFIED becomes AT_MOST 200 whatever size it carried.
            if (maxWidth != Integer.MAX_VALUE && (maxWidth < widthSpecSize || widthMode == MeasureSpec.UNSPECIFIED)) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
            }
        }

        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {

            final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

            final int maxHeight = getMaxHeight();
            // Heights follow the same rule as widths.
            if (maxHeight != Integer.MAX_VALUE && (maxHeight < heightSpecSize || heightMode == MeasureSpec.UNSPECIFIED)) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
