/*
 * Exposes one no-op span builder, created at interface initialization, through the NOOP constant.
 */
package app;

public interface NoopSpanBuilder extends SpanBuilder.Factory{
	final static NoopSpanBuilder NOOP = new NoopSpanBuilderImpl();
}
