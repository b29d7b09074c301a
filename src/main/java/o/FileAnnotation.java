/*
 * A file-type annotation that can be selected but not moved. When a string is given at
 * construction, it creates a resource from that string and registers it. getContent reads that
 * resource under the object's lock.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.a9;
import com.pspdfkit.internal.c1;
import com.pspdfkit.internal.q1;

public class FileAnnotation extends BaseAnnotation {
    private c1 resource;

    @Override
    public final AnnotationType getAnnotationType() {
        return AnnotationType.FILE;
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }

    @Override
    public final boolean isMovable() {
        return false;
    }

    public final AnnotationContent getContent() {
        a9 content;
        // Locks on the annotation itself, so the read sees a consistent resource reference.
        synchronized (FileAnnotation.this) {
            c1 file = resource;
            // Null when the annotation was built without a string.
            content = file != null ? file.i() : null;
        }
        return content;
    }

    @Override
    public final void onBoundsChanged(RectF rectF, RectF rectF2) {
    }

    public FileAnnotation(q1 rVar, boolean z, String str) {
        super(rVar, z);
        // With a null string no resource is created, and getContent returns null.
        if (str != null) {
            this.resource = new c1(this, str);
            InternalPDFViewModel.setAnnotationResource(this.resource);
        }
    }
}
