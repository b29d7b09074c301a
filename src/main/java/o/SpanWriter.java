/*
 * Sink for span snapshot batches, with start, trace count increment and close.
 */
package o;

import java.io.Closeable;
import java.util.List;

public interface SpanWriter extends Closeable {
    @Override // java.io.Closeable
    void close();

    void incrementTraceCount();

    void start();

    void write(List<SpanSnapshot> list);
}
