/*
 * Sets up a reprocessing path for a camera session. configure replaces any earlier
 * ImageReader-backed output surface with a new one and registers it on the session config. It also
 * records each TotalCaptureResult in pendingResults and sets an InputConfiguration that matches
 * the reader. Once the session is configured, an ImageWriter on its input surface lets pushImage
 * send images back in, while pollImage takes images from pendingImages. setClosed(true) makes
 * later configure calls return at once.
 */
package o;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.InputConfiguration;
import android.media.Image;
import android.media.ImageReader;
import android.media.ImageWriter;
import android.os.Build;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.SessionConfig;

import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Queue;

public final class ImageCaptureSession implements CameraSessionCallbacks {
    private DeferrableSurface outputSurface;
    private ImageReaderWrapper imageReaderWrapper;
    ImageWriter imageWriter;
    private boolean closed = false;
    /**
     * Both flags are set from the camera details in the constructor. When both hold, format A
     * wins; when neither holds, configure does nothing.
     */
    private boolean useFormatA = false;
    private boolean useFormatB = false;
    /**
     * Drained and each image closed on every reconfigure; pollImage removes from its head.
     */
    public final Queue<CapturedImage> pendingImages = new LinkedList();
    final Queue<TotalCaptureResult> pendingResults = new LinkedList();

    ImageCaptureSession(CameraDetails details) {
        this.useFormatA = CameraCapabilities.has(details, 7);
        this.useFormatB = CameraCapabilities.has(details, 4);
    }

    @Override
    public final void setClosed(boolean closed) {
        this.closed = closed;
    }

    @Override
    public final void configure(Size size, SessionConfig.write config) {
        if (this.closed || (!this.useFormatA && !this.useFormatB)) {
            return;
        }
        // Images and results tied to the previous reader are discarded before the reader is
        // replaced, so none of them outlive it.
        while (!this.pendingImages.isEmpty()) {
            this.pendingImages.remove().close();
        }
        this.pendingResults.clear();
        DeferrableSurface surface = this.outputSurface;
        if (surface != null) {
            ImageReaderWrapper wrapper = this.imageReaderWrapper;
            if (wrapper != null) {
                // The ReaderCloser for the old wrapper is attached to the old surface's future, so
                // it runs on CloseExecutor only once that future completes rather than
                // immediately.
                FutureUtils.wrap(surface.MediaBrowserCompat$SearchResultReceiver).addListener(new ReaderCloser(wrapper), CloseExecutor.get());
            }
            surface.AudioAttributesCompatParcelizer();
        }
        if (this.imageWriter != null) {
            this.imageWriter.close();
            this.imageWriter = null;
        }
        // 35 is ImageFormat.YUV_420_888 and 34 is ImageFormat.PRIVATE; the reader holds at most 2
        // images at once.
        int format = this.useFormatA ? 35 : 34;
        ImageReader imageReader = ImageReader.newInstance(size.getWidth(), size.getHeight(), format, 2);
        ImageReaderAdapter readerAdapter = new ImageReaderAdapter(imageReader);
        this.imageReaderWrapper = new ImageReaderWrapper(readerAdapter);
        this.imageReaderWrapper.setListener(new ImageAvailableListener(this), ImageExecutor.get());
        Surface readerSurface = this.imageReaderWrapper.getSurface();
        Size readerSize = new Size(this.imageReaderWrapper.getWidth(), this.imageReaderWrapper.getHeight());
        this.outputSurface = new SizedDeferrableSurface(readerSurface, readerSize, format);
        // The new wrapper gets the same deferred ReaderCloser on its own surface's future, so a
        // later reconfigure need not attach it.
        FutureUtils.wrap(this.outputSurface.MediaBrowserCompat$SearchResultReceiver).addListener(new ReaderCloser(this.imageReaderWrapper), CloseExecutor.get());
        config.MediaBrowserCompat$CustomActionResultReceiver.add(this.outputSurface);
        config.IconCompatParcelizer.AudioAttributesCompatParcelizer.add(this.outputSurface);
        config.write(new CaptureResultCallback() {
            @Override
            public final void onResult(CaptureResultHolder holder) {
                super.onResult(holder);
                CaptureResult result = holder.getCaptureResult();
                // The instanceof test also rejects null; partial results are never queued.
                if (result != null && result instanceof TotalCaptureResult) {
                    ImageCaptureSession.this.pendingResults.add((TotalCaptureResult) result);
                }
            }
        });
        CameraCaptureSession.StateCallback stateCallback = new CameraCaptureSession.StateCallback() {
            @Override  // android.hardware.camera2.CameraCaptureSession.StateCallback
            public final void onConfigureFailed(CameraCaptureSession session) {
            }

            @Override  // android.hardware.camera2.CameraCaptureSession.StateCallback
            public final void onConfigured(CameraCaptureSession session) {
                Surface inputSurface = session.getInputSurface();
                if (inputSurface != null) {
                    // getInputSurface is null for a session that is not reprocessable. The writer
                    // accepts at most one queued image.
                    ImageCaptureSession.this.imageWriter = ImageWriterHelper.newInstance(inputSurface, 1);
                }
            }
        };
        if (!config.AudioAttributesCompatParcelizer.contains(stateCallback)) {
            config.AudioAttributesCompatParcelizer.add(stateCallback);
        }
        // The input configuration copies the reader's width, height and format, so images taken
        // from that reader can be written back as input.
        config.write = new InputConfiguration(this.imageReaderWrapper.getWidth(), this.imageReaderWrapper.getHeight(), this.imageReaderWrapper.getImageFormat());
    }

    @Override
    public final CapturedImage pollImage() {
        CapturedImage image = null;
        try {
            // Returns null instead of throwing when no image is queued.
            return this.pendingImages.remove();
        }
        catch(NoSuchElementException unused_ex) {
            return image;
        }
    }

    @Override
    public final boolean pushImage(CapturedImage capturedImage) {
        Image image = capturedImage.getImage();
        // Returns false below API 23, where ImageWriter does not exist, before onConfigured has
        // created a writer, or when the image is null.
        if(Build.VERSION.SDK_INT >= 23 && this.imageWriter != null && image != null) {
            ImageWriterHelper.queueInputImage(this.imageWriter, image);
            return true;
        }
        return false;
    }
}
