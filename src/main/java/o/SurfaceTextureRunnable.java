package o;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.camera2.internal.Camera2CameraImpl;

/**
 * Wraps a Surface and a SurfaceTexture in a Runnable that passes both to a static camera call. It
 * also offers argument checks that throw descriptive exceptions for null map entries and negative
 * values, plus an attribute id table with its indices.
 */
public final class SurfaceTextureRunnable implements Runnable {
    public Surface surface;
    public SurfaceTexture surfaceTexture;

    public SurfaceTextureRunnable(Surface surface, SurfaceTexture surfaceTexture) {
        this.surface = surface;
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public final void run() {
        Camera2CameraImpl.read(this.surface, this.surfaceTexture);
    }

    /**
     * Leaves both fields null, so run would pass nulls.
     */
    SurfaceTextureRunnable() {}

    public static void checkEntryNotNull(Object key, Object value) {
        // The key is checked first, so an entry where both parts are null reports "null key in
        // entry: null=null".
        if (key == null) {
            String text = String.valueOf(value);
            // The extra 24 is the exact length of the fixed prefix, so the builder never grows.
            StringBuilder builder = new StringBuilder(String.valueOf(text).length() + 24)
                    .append("null key in entry: null=").append(text);
            throw new NullPointerException(builder.toString());
        }
        if (value == null) {
            String text = String.valueOf(key);
            // The extra 26 covers the 21-character prefix plus the 5-character "=null" suffix.
            StringBuilder builder = new StringBuilder(String.valueOf(text).length() + 26).append("null value in entry: ")
                    .append(text).append("=null");
            throw new NullPointerException(builder.toString());
        }
    }

    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            // The extra 40 covers the 29-character phrase plus up to 11 characters of an int. For
            // example, (-3, "size") gives "size cannot be negative but was: -3".
            StringBuilder builder = new StringBuilder(String.valueOf(name).length() + 40).append(name)
                    .append(" cannot be negative but was: ").append(value);
            throw new IllegalArgumentException(builder.toString());
        }
        // Zero passes, and the value is returned unchanged so the check can be used inline.
        return value;
    }

    /** Attribute ids and their indices in {@link #ATTRS}. */
    public static final class Styleable {
        public static final int INDEX_SECOND;
        public static final int INDEX_FIRST;
        public static final int[] ATTRS;

        static {
            INDEX_SECOND = 1;
            INDEX_FIRST = 0;
            // The index constants depend on this order, so reordering the array would misalign
            // them.
            ATTRS = new int[]{2130969118, 2130969845};
        }
    }
}
