package o;

import android.graphics.Color;
import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.uf;

import java.util.List;

/**
 * Redaction annotation. Creating one requires a license that includes redaction.
 */
public final class RedactionAnnotation extends RectsAnnotation {
    /**
     * @param pageIndex The page index this annotation should be placed on.
     * @param rects     The rects for this annotation.
     */
    public RedactionAnnotation(final int pageIndex, final List<RectF> rects) {
        super(pageIndex);

        if (!uf.j().o()) {
            throw new InvalidPSPDFKitLicenseException("Creating RedactionAnnotations requires Redaction License.");
        }

        setRects(rects);
    }

    public RedactionAnnotation(final q1 redactionAnnotation, final boolean shallowCopy) {
        super(redactionAnnotation, shallowCopy);

        if (!uf.j().o()) {
            throw new InvalidPSPDFKitLicenseException("Creating RedactionAnnotations requires Redaction License.");
        }
    }

    @Override
    public final int getColor() {
        return properties.a(11, Color.BLACK).intValue();
    }

    @Override
    public final void adjustBounds(final RectF boundingRect, final RectF bBox) {
        // Not applied for redaction annotations.
    }

    @Override
    public final AnnotationType getType() {
        return AnnotationType.REDACT;
    }
}
