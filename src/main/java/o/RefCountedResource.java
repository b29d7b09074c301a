/*
 * Counts references to a shared resource and asks its owner to release it when the last reference
 * is closed.
 */
package o;

import java.io.Closeable;

public class RefCountedResource implements Closeable {
    public int capacity;
    public int refCount;
    public ReferenceHolder owner;
    public int limit;
    public int offset;

    public static final class Releaser {
        public final RefCountedResource resource;

        public Releaser(RefCountedResource refCountedResource) {
            this.resource = refCountedResource;
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        synchronized (this) {
            // The decrement and the zero check run together under the object's lock, so two
            // concurrent closes cannot both see zero. Release fires only on the step from 1 to 0;
            // for example, a refCount of 2 needs two closes.
            int i = this.refCount - 1;
            this.refCount = i;
            if (i != 0) {
                return;
            }
            this.owner.release();
        }
    }
}
