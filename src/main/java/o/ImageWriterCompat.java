/*
 * Thin static wrappers around ImageWriter for creating a writer on a surface, dequeuing and
 * queuing input images, and closing the writer.
 */
package o;

import android.media.Image;
import android.media.ImageWriter;
import android.view.Surface;

final class ImageWriterCompat
{
    static ImageWriter newWriter(final Surface surface, final int n) {
        // The second argument is the writer's maximum image count.
        return ImageWriter.newInstance(surface, n);
    }
    
    static Image dequeueInputImage(final ImageWriter imageWriter) {
        return imageWriter.dequeueInputImage();
    }
    
    static void queueInputImage(final ImageWriter imageWriter, final Image image) {
        imageWriter.queueInputImage(image);
    }
    
    static void closeWriter(final ImageWriter imageWriter) {
        imageWriter.close();
    }
}
