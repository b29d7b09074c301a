package o;

import android.view.ViewGroup;

import com.prirero.android.models.Recipient;

import java.util.ArrayList;
import java.util.List;

/** The new-message screen's recipients, as o.RecipientRemoveClickListener moves them from selected to removed. */
public class RecipientSelectionState {
    public final List<Recipient> selectedRecipients = new ArrayList<>();
    public final List<Recipient> removedRecipients = new ArrayList<>();
    public Host host;

    public static class Host {
        public Binding binding;
    }

    public static class Binding {
        public ViewGroup recipientsContainer;
    }
}
