/*
 * Marker for a span scope, released through Closeable's close, which may throw IOException.
 */
package app;

import java.io.Closeable;

public interface SpanScope extends Closeable {
    
}
