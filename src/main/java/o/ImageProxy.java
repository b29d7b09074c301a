/*
 * Wraps an android.media.Image as a CameraFrame, delegating format, size, crop and close to the
 * image and exposing each plane through a PlaneProxy built once in the constructor. ImageInfo is
 * also fixed at construction from an empty tag bundle, the image timestamp, 0 and a new identity
 * Matrix. Image access is guarded by this object's monitor, while each PlaneProxy locks on itself,
 * so the two locks are independent.
 */
package o;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;

import java.nio.ByteBuffer;
import androidx.camera.core.ImageInfo;

public final class ImageProxy implements CameraFrame {
    private final Image image;
    private final ImageInfo imageInfo;
    private final PlaneProxy[] planeProxies;

    public ImageProxy(Image image) {
        this.image = image;
        Image.Plane[] planes = image.getPlanes();
        // A null plane array from the image becomes an empty proxy array, so getPlanes never
        // returns null.
        if (planes != null) {
            this.planeProxies = new PlaneProxy[planes.length];
            int i = 0;
            while (i < planes.length) {
                this.planeProxies[i] = new PlaneProxy(planes[i]);
                i++;
            }
        } else {
            this.planeProxies = new PlaneProxy[0];
        }
        ImageTagBundle tagBundle = ImageTagBundle.empty();
        long timestamp = image.getTimestamp();
        Matrix matrix = new Matrix();
        this.imageInfo = new BasicImageInfo(tagBundle, timestamp, 0, matrix);
    }

    @Override // o.CameraFrame
    public final void close() {
        synchronized (this) {
            this.image.close();
        }
    }

    @Override // o.CameraFrame
    public final void setCropRect(Rect rect) {
        synchronized (this) {
            this.image.setCropRect(rect);
        }
    }

    @Override // o.CameraFrame
    public final int getFormat() {
        int format;
        synchronized (this) {
            format = this.image.getFormat();
        }
        return format;
    }

    @Override // o.CameraFrame
    public final int getHeight() {
        int height;
        synchronized (this) {
            height = this.image.getHeight();
        }
        return height;
    }

    @Override // o.CameraFrame
    public final int getWidth() {
        int width;
        synchronized (this) {
            width = this.image.getWidth();
        }
        return width;
    }

    @Override // o.CameraFrame
    public final CameraFrame.Plane[] getPlanes() {
        PlaneProxy[] planeProxyArr;
        synchronized (this) {
            planeProxyArr = this.planeProxies;
        }
        return planeProxyArr;
    }

    @Override // o.CameraFrame
    public final ImageInfo getImageInfo() {
        return this.imageInfo;
    }

    @Override // o.CameraFrame
    public final Image getImage() {
        Image image;
        synchronized (this) {
            image = this.image;
        }
        return image;
    }

    /**
     * Delegates to one Image.Plane; each getter locks this proxy, not the enclosing ImageProxy.
     */
    static final class PlaneProxy implements CameraFrame.Plane {
        private final Image.Plane plane;

        @Override // o.CameraFrame.Plane
        public final int getPixelStride() {
            int pixelStride;
            synchronized (this) {
                pixelStride = this.plane.getPixelStride();
            }
            return pixelStride;
        }

        @Override // o.CameraFrame.Plane
        public final int getRowStride() {
            int rowStride;
            synchronized (this) {
                rowStride = this.plane.getRowStride();
            }
            return rowStride;
        }

        @Override // o.CameraFrame.Plane
        public final ByteBuffer getBuffer() {
            ByteBuffer buffer;
            synchronized (this) {
                buffer = this.plane.getBuffer();
            }
            return buffer;
        }

        PlaneProxy(Image.Plane plane) {
            this.plane = plane;
        }
    }
}
