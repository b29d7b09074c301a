/*
 * Sets four lines at 18sp. During measurement it lowers the size by 2px and measures again while
 * the fourth line is still ellipsized, until the floor set at construction is reached.
 */
package o;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A text view of at most four lines that shrinks its text while the last line is ellipsized.
 */
@Deprecated public class ShrinkingTextView extends TextView {
    /**
     * Floor in pixels, for example 54px / 1.3 ≈ 41.5px when 18sp resolves to 54px.
     */
    private float minTextSize;

    public ShrinkingTextView(final Context context) {
        super(context);
        this.setMaxLines(4);
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        minTextSize = getTextSize() / 1.3f;
    }

    public ShrinkingTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.setMaxLines(4);
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        minTextSize = getTextSize() / 1.3f;
    }

    public ShrinkingTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.setMaxLines(4);
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        minTextSize = getTextSize() / 1.3f;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final Layout ourLayout = this.getLayout();

        if (ourLayout != null) {
            final int lines = ourLayout.getLineCount();
            // measure re-enters onMeasure, so 54px steps to 52, then on to 42, then 40, where 40
            // is not above 41.5 and it stops.
            if (lines == 4 && ourLayout.getEllipsisCount(lines - 1) > 0 && getTextSize() > minTextSize) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - 2f);
                measure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
