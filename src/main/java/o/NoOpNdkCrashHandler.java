/*
 * Span that records nothing: end does nothing, its context is the shared empty one, and every
 * setter returns this same instance so chained calls still work.
 */
package o;

import java.util.Map;

final class NoOpNdkCrashHandler implements NdkUserInfoDataWriter {
    @Override
    public final void end() {
    }

    @Override
    public final TraceSpanContext getSpanContext() {
        // Same shared empty context on every call, never a new one.
        return EmptySpanContext.INSTANCE;
    }

    @Override
    public final TraceSpan setStringAttribute(String str, String str2) {
        return this;
    }

    @Override
    public final TraceSpan setNumberAttribute(String str, Number number) {
        return this;
    }

    @Override
    public final TraceSpan setAttributes(Map map) {
        return this;
    }

    @Override
    public final String toString() {
        return "NoopSpan";
    }
}
