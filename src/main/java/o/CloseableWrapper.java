package o;

import java.io.Closeable;

/** Closes the resource it wraps (OnceCloseable closes it only once). */
public class CloseableWrapper implements Closeable {
    private final WrappedResource delegate;

    public CloseableWrapper(WrappedResource delegate) {
        this.delegate = delegate;
    }

    @Override
    public void close() {
        delegate.close();
    }
}
