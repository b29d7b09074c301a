package app;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CloseableResource implements Closeable {
    private AtomicBoolean closed;
    private ReferenceCleaner.Cleanup cleanup;

    @Override
    public final void close() {
        // The flag is set before cleanup runs; only the first call to close runs cleanup.
        if (this.closed.compareAndSet(false, true)) {
            this.cleanup.clean();
        }
    }

    public static class Handle {
    }
}
