/*
 * Note hint drawable whose alignment is fixed to right and vertically centred; all other arguments
 * go straight to the aligned base class.
 */
package o;

import android.graphics.drawable.Drawable;

import com.pspdfkit.ui.note.AlignedAnnotationHinterDrawable;

public final class RightCenterHinterDrawable extends AlignedAnnotationHinterDrawable {
    public RightCenterHinterDrawable(Drawable drawable, PdfAnnotation annotation, NoteHinterConfiguration configuration) {
        super(drawable, annotation, configuration, HorizontalAlignment.RIGHT, VerticalAlignment.CENTER);
    }
}
