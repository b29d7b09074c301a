/*
 * Wraps another ImageProxy so every call to it runs while holding this wrapper's lock, making
 * access from several threads go through one monitor. Closing closes the wrapped image first and
 * then tells each registered listener, passing the wrapper rather than the inner image. Subclasses
 * get the wrapped proxy through the protected field.
 */
package o;

import android.graphics.Rect;
import android.media.Image;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import androidx.camera.core.ImageInfo;

public abstract class SynchronizedImageProxy implements ImageProxy {
    protected final ImageProxy delegate;
    /**
     * Being a set, a listener added twice is still notified only once per close.
     */
    public final Set<Listener> listeners = new HashSet();

    public interface Listener {
        void onClosed(ImageProxy imageProxy);
    }

    protected SynchronizedImageProxy(ImageProxy imageProxy) {
        this.delegate = imageProxy;
    }

    @Override
    public void close() {
        // The wrapped image is closed before any listener hears about it.
        synchronized (this) {
            this.delegate.close();
        }
        // Listeners are copied under the lock and called outside it, so a callback can add or
        // remove listeners, or call back into this proxy, without changing the set being walked or
        // holding the lock.
        Set hashSet = new HashSet();
        synchronized (this) {
            hashSet.addAll(this.listeners);
        }
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            ((Listener) it.next()).onClosed(this);
        }
    }

    @Override
    public final int getWidth() {
        int width;
        synchronized (this) {
            width = this.delegate.getWidth();
        }
        return width;
    }

    @Override
    public int getHeight() {
        int height;
        synchronized (this) {
            height = this.delegate.getHeight();
        }
        return height;
    }

    @Override
    public int getFormat() {
        int format;
        synchronized (this) {
            format = this.delegate.getFormat();
        }
        return format;
    }

    @Override
    public final Plane[] getPlanes() {
        Plane[] planes;
        synchronized (this) {
            // The lock only covers fetching the array; reads of the planes afterwards are not
            // guarded by it.
            planes = this.delegate.getPlanes();
        }
        return planes;
    }

    @Override
    public ImageInfo getWriter() {
        ImageInfo writer;
        synchronized (this) {
            writer = this.delegate.getWriter();
        }
        return writer;
    }

    @Override
    public final Image getImage() {
        Image image;
        synchronized (this) {
            image = this.delegate.getImage();
        }
        return image;
    }

    @Override
    public void setCropRect(Rect rect) {
        // The crop change goes to the wrapped image under the same lock as every other call.
        synchronized (this) {
            this.delegate.setCropRect(rect);
        }
    }
}
