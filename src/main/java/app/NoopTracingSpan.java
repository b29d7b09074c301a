/*
 * Holds in INSTANCE a single NoopTracingSpanImpl, created once when the interface initializes.
 */
package app;

public interface NoopTracingSpan extends TracingSpan {

    public static final NoopTracingSpan INSTANCE = new NoopTracingSpanImpl();

       
   
}
