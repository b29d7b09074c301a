/*
 * No-op handler: handle lets every event proceed at once, and find returns null for any name.
 */
package o;

final class DefaultViewEventHandler extends ViewEventHandler
{
    @Override
    public final void handle(final EventSource eventSource, final EventCallback eventCallback) {
        eventCallback.proceed();
    }
    
    @Override
    public final EventResult find(final String s) {
        return null;
    }
}
