package com.pspdfkit.annotations;

import android.graphics.RectF;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): a note (a sticky comment) at a place on a page.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public class NoteAnnotation extends Annotation {
    public NoteAnnotation(int pageIndex, RectF rect, String contents, String iconName) {
        super(pageIndex);
        setBounds(rect);
        setContents(contents);
    }

    @Override
    public AnnotationType getType() {
        return AnnotationType.NOTE;
    }
}
