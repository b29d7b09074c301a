/*
 * Glide disk-cache factory that asks the DirectoryProvider for a directory only when build is
 * called, creates the directory if it is absent, and caps the cache at a fixed size.
 */
package app;

import java.io.File;
import com.bumptech.glide.load.engine.cache.DiskCache;

public class DiskCacheFactoryImpl implements DiskCache.Factory {
	private final long      maxSize;
    private final DirectoryProvider directoryProvider;

    public interface DirectoryProvider {
         File getDirectory();
        
    }
    
    public DiskCacheFactoryImpl(DirectoryProvider directoryProvider,long size) {
            // The requested size is ignored; the cache is always limited to 250 MiB.
            maxSize = 262144000L;
            this.directoryProvider = directoryProvider;
    }
    
    @Override
    public final DiskCache build() {
            // Returns null when the provider gives no directory or the directory cannot be
            // created; otherwise the cache uses that directory and the fixed limit.
            File file = directoryProvider.getDirectory();
            if (file != null)
                    if (file.isDirectory() || file.mkdirs())
                            return new FileDiskCache.Builder(file, maxSize);
                    else
                            return null;
            else
                    return null;
    
    }
}
