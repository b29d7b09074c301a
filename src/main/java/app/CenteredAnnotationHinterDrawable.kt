package app

import android.graphics.drawable.Drawable
import com.pspdfkit.ui.note.AlignedAnnotationHinterDrawable

/** Hinter drawable centered horizontally and vertically. */
class CenteredAnnotationHinterDrawable(drawable: Drawable, descendant: PdfAnnotation, helper: HinterStyle) : AlignedAnnotationHinterDrawable(drawable, descendant, helper, AlignedAnnotationHinterDrawable.HorizontalAlignment.CENTER, AlignedAnnotationHinterDrawable.VerticalAlignment.CENTER)
