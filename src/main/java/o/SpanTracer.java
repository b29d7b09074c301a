package o;

import java.io.Closeable;

/**
 * Spans are built and started through SpanBuilder. Contexts cross process boundaries through
 * carriers, and inject and extract with the same CarrierFormat are inverse operations. Because
 * close is redeclared without a checked exception, a tracer can sit in try-with-resources with no
 * catch block. The tracer exposes the currently active span for callers that need to continue it.
 */
public interface SpanTracer extends Closeable {

    /**
     * Overridden so that closing does not throw a checked exception.
     *
     * @see java.io.Closeable#close
     */
    @Override
    void close();

    /**
     * @return the currently active {@link TraceSpan}
     */
    TraceSpan activeSpan();

    /**
     * Creates a builder for a new {@link TraceSpan}.
     *
     * @param operationName Name of the Operation to be created
     * @return Instance of SpanBuilder to build a {@link TraceSpan}
     */
    SpanBuilder buildSpan(final String operationName);

    /**
     * Injects the provided {@link TraceSpanContext} into an external carrier.
     * <p>
     * See also {@link #extract(CarrierFormat, Object)} for the inverse operation that
     * extracts a span context from an external carrier.
     * </p>
     *
     * @param context           Context containing information about the operation
     * @param format            Format of the carrier
     * @param injectableCarrier external carrier to be injected
     */
    <C> void inject(final TraceSpanContext context,
                    final CarrierFormat<C> format,
                    final C injectableCarrier);

    /**
     * Extracts a {@link TraceSpanContext} from the provided carrier.
     * <p>
     * See also {@link #inject(TraceSpanContext, CarrierFormat, Object)}
     * for the inverse operation that injects a span context into an external carrier.
     * </p>
     *
     * @param format           Format of the carrier
     * @param extractableCarry provided carrier to extract and create a {@link TraceSpanContext}
     * @return created SpanContext
     */
    <C> TraceSpanContext extract(final CarrierFormat<C> format,
                                 final C extractableCarry);

    /**
     * Builder to create a {@link TraceSpan}
     */
    interface SpanBuilder {
        /**
         * Sets the parent {@link TraceSpanContext} of the Span
         *
         * @param parent Initial parent Span for the Operation
         * @return SpanBuilder builder for next steps of creation
         */
        SpanBuilder asChildOf(final TraceSpanContext parent);

        /**
         * Creates instance of {@link TraceSpan}
         *
         * @return Instance of {@link TraceSpan}
         */
        TraceSpan start();
    }
}
