/*
 * Turns a click into a redactions-cleared event on the owning panel's listener.
 */
package app;

import android.view.View;

public final class RedactionsClearClickListener implements View.OnClickListener {
    private RedactionPanel owner;

    @Override
    public final void onClick(View view) {
        RedactionPanel.Listener listener = this.owner.listener;
        // The panel may have no listener; the click is then ignored.
        if (listener != null) {
            listener.onRedactionsCleared();
        }
    }

    public RedactionsClearClickListener(RedactionPanel panel) {
        this.owner = panel;
    }
}
