/*
 * Opens an asset path as a ParcelFileDescriptor for the AssetFetcher base class, using the asset
 * manager and path that the base class supplies. close releases the descriptor that loadResource
 * returned.
 */
package o;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class ParcelFileLoader extends AssetFetcher {

    public ParcelFileLoader(AssetManager paramAssetManager, String paramString) {
        super(paramAssetManager, paramString);
    }

    @Override
    public final Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    /**
     * Casts the stored data back to a descriptor before closing it, so any other data type throws
     * ClassCastException.
     */
    @Override
    protected final void close(Object data) throws IOException {
        ((ParcelFileDescriptor) data).close();
    }

    @Override
    protected final Object loadResource(AssetManager paramAssetManager, String paramString) throws IOException {
        // openFd only works on assets stored uncompressed; compressed ones throw an IOException.
        return paramAssetManager.openFd(paramString).getParcelFileDescriptor();
    }
}
