/*
 * Gives access to the companion TracingSpan and creates SpanScope handles for a span; both
 * getHandler overloads are deprecated, leaving getCompanion and createHandler undeprecated.
 */
package app;

public interface SpanScopeManager {
	
    @Deprecated
    public  SpanScope getHandler();

    @Deprecated
    public  SpanScope getHandler(
            final TracingSpan soLoaderImpl,
            final boolean refreshBroken
            );
    
    public  TracingSpan getCompanion();
    public  SpanScope createHandler( final TracingSpan soLoaderImpl);
    
    
   
}
