package o;

import android.graphics.RectF;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.lf;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Class representing a block of text in a PDF document.
 */
public final class TextBlock implements Comparable {

    /**
     * Contains the string of the whole TextBlock.
     */
    private String text;

    /**
     * The page index of the text block.
     */
    public final int pageIndex;

    /**
     * Contains the range of the text block in the document.
     */
    public final Range range;

    /**
     * Contains the PDF page rects of the text block.
     */
    public final List<RectF> pageRects;

    /**
     * Contains additional information about the text block.
     */
    private TextBlockMetadata metadata;

    public TextBlock(String text,
            int pageIndex,
            Range range,
            List<RectF> pageRects,
            TextBlockMetadata metadata) {

        // An empty list is rejected here; a null list fails on the size call instead.
        if (pageRects.size() == 0) {
            throw new IllegalArgumentException("Provided pageRects list is empty. Cant't create a TextBlock without at least one rect.");
        }

        this.text = text;
        this.pageIndex = pageIndex;
        this.range = range;
        // The wrapper is a read-only view, so later changes to the caller's list still show
        // through.
        this.pageRects = Collections.unmodifiableList(pageRects);
        this.metadata = metadata;
    }

    /**
     * Blocks made here carry no metadata, so two of them on one page order by start position.
     */
    public static TextBlock create(extractRequestAttributes document, int pageIndex, Range range) {
        ik.a(document, "document");
        ik.a(range, "range");

        // Only an index at or past the page count is rejected here.
        if (pageIndex >= document.getPageCount()) {
            throw new IllegalArgumentException(String.format(Locale.getDefault(), "pageIndex %d exceeds document page count of %d.", pageIndex, document.getPageCount()));
        }

        final List<RectF> pageRects = document.getPageTextRects(pageIndex, range.getStartPosition(), range.getLength(), true);
        final String text = document.getPageText(pageIndex, range.getStartPosition(), range.getLength());

        return new TextBlock(text, pageIndex, range, pageRects, null);
    }

    @Override
    public int compareTo(Object other) {
        // Passing anything other than a TextBlock throws ClassCastException.
        return compareTo((TextBlock) other);
    }

    public int compareTo(TextBlock that) {
        if (that.pageIndex == this.pageIndex) {
            // If neither text block has metadata, we use the standard text order.
            if (this.metadata != null || that.metadata != null) {
                // Calculate the bounding boxes of both blocks' page rects
                final RectF thisBoundingBox = lf.a(this.pageRects);
                final RectF thatBoundingBox = lf.a(that.pageRects);

                // Both results truncate float differences to int, so tops 10.7 and 10.2 give 0 and
                // count as equal.
                if (thatBoundingBox.bottom > thisBoundingBox.top || thisBoundingBox.bottom > thatBoundingBox.top) {
                    return (int) (thatBoundingBox.top - thisBoundingBox.top);
                } else {
                    return (int) (thisBoundingBox.left - thatBoundingBox.left);
                }
            } else {
                return this.range.getStartPosition() - that.range.getStartPosition();
            }
        } else {
            // Blocks on different pages always order by page index first.
            return this.pageIndex - that.pageIndex;
        }
    }

    @Override
    public String toString() {
        return "TextBlock{" +
                "text='" + text + '\'' +
                ", pageIndex=" + pageIndex +
                ", range=" + range +
                ", pageRects=" + pageRects +
                '}';
    }
}
