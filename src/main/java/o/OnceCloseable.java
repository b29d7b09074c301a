/*
 * Lets close reach the wrapped resource only once; later or concurrent calls do nothing, because
 * the flag is checked and set under the instance lock.
 */
package o;

public final class OnceCloseable extends CloseableWrapper {
    private boolean closed = false;

    public OnceCloseable(WrappedResource delegate) {
        super(delegate);
    }

    @Override
    public final void close() {
        synchronized (this) {
            if (!this.closed) {
                // The flag is set before delegating, so a failing super.close is not repeated by a
                // later call.
                this.closed = true;
                super.close();
            }
        }
    }
}
