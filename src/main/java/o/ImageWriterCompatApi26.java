package o;

import android.media.ImageWriter;
import android.os.Build;
import android.view.Surface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls ImageWriter.newInstance(Surface, int, int) by reflection; below API 26 it always throws
 * RuntimeException.
 */
final class ImageWriterCompatApi26 {
    private static Method newInstanceMethod;

     static{
        // A missing method leaves newInstanceMethod null instead of failing class loading.
        try {
            newInstanceMethod = ImageWriter.class.getMethod("newInstance", Surface.class, Integer.TYPE, Integer.TYPE);
        } catch (NoSuchMethodException ignored) {
        }
    }

    static ImageWriter newInstance(Surface surface, int maxImages, int maxImages2) {
        ReflectiveOperationException cause = null;
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                return (ImageWriter) newInstanceMethod.invoke(null, surface, maxImages, maxImages2);
            } catch (IllegalAccessException | InvocationTargetException e) {
                // Kept as the cause of the RuntimeException thrown below.
                cause = e;
            }
        }
        throw new RuntimeException("Unable to invoke newInstance(Surface, int, int) via reflection.", cause);
    }
}
