package o;

import com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer;
import com.pspdfkit.internal.hd;

public final class LayerRegistry {

    public final hd handler;

    /**
     * Resolves the given layer name through the handler while holding this registry's lock.
     *
     * @param layerName The name of the requested layer.
     * @return The handler's result for the given name.
     */
    public final LookupResult<LayerState> lookup(String layerName) {
        // Locks on this registry instance, so lookups run one at a time with any other code
        // synchronized on it.
        synchronized (this) {
            return handler.a(layerName);
        }
    }

    /**
     * @param renderer The renderer.
     * @param nativeServerDocumentLayer The native layer.
     */
    LayerRegistry(
        LayerRenderer renderer, NativeServerDocumentLayer nativeServerDocumentLayer) {
        // The handler receives this registry itself, not a copy.
        this.handler = new hd(this, renderer, nativeServerDocumentLayer);
    }
}
