package o;

/** Attribute sets read by views of this package. */
public final class Styleables {
    /** MaxSizeImageView: android:maxWidth and android:maxHeight, at these indices. */
    public static final class MaxSize {
        public static final int[] ATTRS = {android.R.attr.maxWidth, android.R.attr.maxHeight};
        public static final int MAX_WIDTH = 0;
        public static final int MAX_HEIGHT = 1;
    }
}
