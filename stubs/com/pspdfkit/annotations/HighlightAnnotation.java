package com.pspdfkit.annotations;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): a text highlight made of one rectangle per line.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public class HighlightAnnotation extends Annotation {
    private final List<RectF> rects;

    public HighlightAnnotation(int pageIndex, List<RectF> rects) {
        super(pageIndex);
        this.rects = new ArrayList<>(rects);
        RectF union = new RectF();
        for (RectF rect : rects) {
            union.union(rect);
        }
        setBounds(union);
    }

    @Override
    public AnnotationType getType() {
        return AnnotationType.HIGHLIGHT;
    }

    public List<RectF> getRects() {
        return rects;
    }
}
