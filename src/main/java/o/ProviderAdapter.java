/*
 * Supplies image requests for DrawablesPlugin: each request is built with the stored Context and
 * keyed by the state's destination, and released handles are recycled.
 */
package o;

import android.content.Context;

public final class ProviderAdapter implements DrawablesPlugin.Factory {
    private Context context;

    @Override
    public final ImageRequest createPrinter(DrawableState drawableState) {
        ImageRequest.Builder builder = new ImageRequest.Builder(this.context);
        builder.key = drawableState.destination;
        return builder.build();
    }

    @Override
    public final void release(RequestHandle requestHandle) {
        // Reached from Scheduler.unschedule when a pending load is dropped.
        requestHandle.recycle();
    }

    public ProviderAdapter(Context context) {
        this.context = context;
    }
}
