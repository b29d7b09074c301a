/*
 * Supplies a new DropTarget on each get call, built from the context and gestures listener that
 * the two injected providers return.
 */
package o;

import android.content.Context;

public final class DropTargetFactory implements Bindings.Factory<DropTarget>
{
    private final Provider<GesturesListener> gesturesProvider;
    private final Provider<Context> contextProvider;
    
    public DropTargetFactory(final Provider<Context> contextProvider, final Provider<GesturesListener> gesturesProvider) {
        super();
        this.contextProvider = contextProvider;
        this.gesturesProvider = gesturesProvider;
    }
    
    @Override
    public final Object get() {
        // Both providers are queried anew on every call.
        return new DropTarget(this.contextProvider.get(), (GesturesListener)this.gesturesProvider.get());
    }
}
