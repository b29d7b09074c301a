/*
 * Span metadata whose add methods return a TracingSpan so calls can be chained; it also offers
 * clear and access to its JsonConfig.
 */
package app;

import java.util.Map;

public interface TracingSpan {

    TracingSpan addNumber(String key, Number number);

    TracingSpan addAll(Map<String, ?> metadata);

    void clear();

    TracingSpan addString(String key, String value);

    public JsonConfig getJsonConfig();
}
