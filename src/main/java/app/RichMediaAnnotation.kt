/*
 * Passes its arguments to BaseAnnotation and always reports AnnotationType.RICHMEDIA, a result
 * that final keeps subclasses from changing.
 */
package app

import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.internal.q1

open class RichMediaAnnotation(properties: q1, flag: Boolean, text: String) : BaseAnnotation(properties, flag, text) {
    final override fun annotationType(): AnnotationType {
        return AnnotationType.RICHMEDIA
    }
}
