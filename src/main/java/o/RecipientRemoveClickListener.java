/*
 * Handles a click on a recipient row. It reads the Recipient stored as the row's tag, moves it
 * from the selected collection to the removed collection in the shared state, and detaches the row
 * from the recipients container.
 */
package o;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.Recipient;

public final class RecipientRemoveClickListener implements View.OnClickListener {
    private ViewGroup container;
    private RecipientSelectionState state;

    public RecipientRemoveClickListener(RecipientSelectionState state1, ViewGroup viewGroup) {
        state = state1;
        container = viewGroup;
    }

    @Override
    public final void onClick(View view) {
        // The row must carry its Recipient as its view tag; a tag of another type makes this cast
        // throw ClassCastException.
        Recipient recipient = (Recipient) container.getTag();
        state.selectedRecipients.remove(recipient);
        state.removedRecipients.add(recipient);
        state.host.binding.recipientsContainer.removeView(container);
    }
}
