/*
 * Immutable width and height pair. Each side is a Dimension holding a float value and a unit
 * string. For example, width 12 px prints as ImageSize{width=Dimension{value=12.0, unit='px'},
 * height=...}.
 */
package o;

public final class ImageSize {
    public final Dimension height;
    public final Dimension width;

    /**
     * The first argument becomes width and the second becomes height, the reverse of the field
     * declaration order.
     */
    public ImageSize(Dimension dimension, Dimension dimension2) {
        width = dimension;
        height = dimension2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ImageSize{width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append('}');
        return sb.toString();
    }

    public static final class Dimension {
        public final String unit;
        public final float value;

        public Dimension(float f, String str) {
            value = f;
            unit = str;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Dimension{value=");
            sb.append(value);
            sb.append(", unit='");
            sb.append(unit);
            sb.append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
