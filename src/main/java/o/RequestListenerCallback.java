/*
 * Passes the item given to a on to the adapter listener's onItemSelected, and skips it when no
 * listener is set.
 */
package o;

import com.pspdfkit.internal.di;

public final class RequestListenerCallback implements di.b {

    private ItemAdapter.ViewHolder holder;

    @Override
    public final void a(di source, Object obj) {
        ItemAdapter.ViewHolder holder = this.holder;

        // The cast throws ClassCastException if obj is not an Item.
        Item item = (Item) obj;

        ItemAdapter.Listener listener = holder.this$0.listener;

        if (listener != null) {
            listener.onItemSelected(item);
        }
    }

    public RequestListenerCallback(ItemAdapter.ViewHolder holder) {
        this.holder = holder;
    }
}
