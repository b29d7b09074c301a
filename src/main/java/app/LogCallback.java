/*
 * Receives a map of parameters together with a span snapshot to log.
 */
package app;

import java.util.Map;

public interface LogCallback {
    public void log(Map<String, ?> params, SpanSnapshot debugEvent);
}
