/*
 * Stands in for a Component that arrives later through a PendingValue. The query methods answer
 * from the delegate reference when one is set, and otherwise give the empty file set or false.
 * prepare and write(key) are queued on the pending value and run on the component once it is
 * ready. The constructor registers a ReadyHandler on that same pending value.
 */
package common;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public final class DeferredComponent implements Component {
    /**
     * Shared placeholder whose six accessors all return null; it is returned before a component is
     * available.
     */
    private static final FileSet EMPTY = new EmptyFileSet((byte) 0);
    final AtomicReference<Component> delegate = new AtomicReference<>(null);
    private final PendingValue<Component> read;

    @Override
    public final FileSet getFiles(String key) {
        Component component = this.delegate.get();
        return component == null ? EMPTY : component.getFiles(key);
    }

    public DeferredComponent(PendingValue<Component> pending) {
        this.read = pending;
        pending.whenReady(new ReadyHandler(this));
    }

    @Override
    public final boolean write() {
        Component component = this.delegate.get();
        return component != null && component.write();
    }

    @Override
    public final boolean hasData(String key) {
        Component component = this.delegate.get();
        return component != null && component.hasData(key);
    }

    @Override
    public final void prepare(String key, String value, long timestamp, Details details) {
        Trace.read();
        // Deferred until the pending value is ready, so calls made early are not lost, unlike the
        // query methods.
        this.read.whenReady(flags -> flags.get().prepare(key, value, timestamp, details));
    }

    @Override
    public final void write(String key) {
        this.read.whenReady(flags -> flags.get().write(key));
    }

    static final class EmptyFileSet implements FileSet {
        @Override
        public final File primaryFile() {
            return null;
        }

        @Override
        public final File dataFile() {
            return null;
        }

        @Override
        public final File metadataFile() {
            return null;
        }

        @Override
        public final File infoFile() {
            return null;
        }

        @Override
        public final File read() {
            return null;
        }

        @Override
        public final File write() {
            return null;
        }

        private EmptyFileSet() {
        }

        EmptyFileSet(byte b) {
            this();
        }
    }
}
