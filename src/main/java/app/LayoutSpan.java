/*
 * Stores a Layout on a Spannable as a span, so the layout can later be looked up from the text
 * alone. getLayout finds nothing until setLayout has run. setLayout first removes earlier
 * LayoutSpans, leaving a single one over the whole text.
 */
package app;

import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;

import java.lang.ref.WeakReference;

public class LayoutSpan {
    public static Layout getLayout(Spanned layout) {
        LayoutSpan[] layoutSpanArr = layout.getSpans(0, layout.length(), LayoutSpan.class);
        return (layoutSpanArr == null || layoutSpanArr.length <= 0) ? null : layoutSpanArr[0].layoutRef.get();
    }

    public static void setLayout(Spannable spannable, Layout layout) {
        LayoutSpan[] layoutSpanArr = spannable.getSpans(0, spannable.length(), LayoutSpan.class);
        if (layoutSpanArr != null) {
            for (LayoutSpan layoutSpan : layoutSpanArr) {
                spannable.removeSpan(layoutSpan);
            }
        }
        // 18 = Spanned.SPAN_INCLUSIVE_INCLUSIVE
        spannable.setSpan(new LayoutSpan(layout), 0, spannable.length(), 18);
    }

    /**
     * The layout is held weakly so the text does not keep it alive; getLayout returns null once it
     * has been collected.
     */
    private final WeakReference<Layout> layoutRef;

    private LayoutSpan(Layout layout) {
        this.layoutRef = new WeakReference<>(layout);
    }
}
