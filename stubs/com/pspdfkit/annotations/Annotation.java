package com.pspdfkit.annotations;

import android.graphics.RectF;

import com.pspdfkit.internal.q1;

import java.util.Date;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): an annotation on a PDF page. Its values live in {@link #properties}: the page index (key 1), the creation date (key 7) and the colour (key 10).
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public abstract class Annotation {
    public final q1 properties = new q1();

    private String contents;

    private final RectF bounds = new RectF();

    protected Annotation(int pageIndex) {
        properties.a(1, (Object) pageIndex);
        properties.a(7, new Date());
    }

    public abstract AnnotationType getType();

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    /** The text under the annotation; this stand-in reads no page text, so there is none. */
    public String getText() {
        return null;
    }

    /** The bounding box, copied into {@code outRect} when one is given. */
    public RectF getBounds(RectF outRect) {
        RectF result = outRect != null ? outRect : new RectF();
        result.set(bounds);
        return result;
    }

    protected void setBounds(RectF rect) {
        bounds.set(rect);
    }
}
