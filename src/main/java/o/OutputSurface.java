/*
 * Immutable value holding a surface, its size and an image format. The surface must not be null.
 * Equality accepts any AbstractOutputSurface and compares the three getter values, and hashCode
 * mixes the same three fields, so equal values hash alike.
 */
package o;

import android.util.Size;
import android.view.Surface;

public final class OutputSurface extends AbstractOutputSurface {
    private final Surface surface;
    private final Size size;
    private final int imageFormat;

    public OutputSurface(final Surface surface, final Size size, final int imageFormat) {
        if (surface == null) {
            throw new NullPointerException("Null surface");
        }
        this.surface = surface;
        this.size = size;
        this.imageFormat = imageFormat;
    }

    @Override
    public final Surface getSurface() {
        return this.surface;
    }

    @Override
    public final Size getSize() {
        return this.size;
    }

    @Override
    public final int getImageFormat() {
        return this.imageFormat;
    }

    @Override
    public final String toString() {
        return (
            "OutputSurface{surface=" +
            this.surface +
            ", size=" +
            this.size +
            ", imageFormat=" +
            this.imageFormat +
            "}"
        );
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof AbstractOutputSurface) {
            final AbstractOutputSurface other = (AbstractOutputSurface) o;
            // Reads the other object's values through its getters, so any AbstractOutputSurface
            // with the same three values is equal, not only an OutputSurface.
            return this.surface.equals(other.getSurface())
                    && this.size.equals(other.getSize())
                    && this.imageFormat == other.getImageFormat();
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each step XORs in one field and multiplies by 1000003, folding in the surface, then the
        // size, then the format.
        return (
            (
                (this.surface.hashCode() ^ 1000003) * 1000003 ^ this.size.hashCode()
            ) *
            1000003 ^
            this.imageFormat
        );
    }
}
