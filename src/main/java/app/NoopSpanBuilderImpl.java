/*
 * Span builder that does nothing: createCompanion returns NoopTracingSpanImpl.INSTANCE, and
 * withConfig ignores the settings and returns this same builder.
 */
package app;

final class NoopSpanBuilderImpl implements NoopSpanBuilder {

    @Override
    public TracingSpan createCompanion() {
        return NoopTracingSpanImpl.INSTANCE;
    }
    @Override
    public SpanBuilder.Factory withConfig(JsonConfig settings) {
        return this;
    }

    @Override
    public String toString() {
        return "NoopSpanBuilder";
    }
}
