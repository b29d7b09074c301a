package o;

import com.pspdfkit.annotations.stamps.StampPickerItem;

import java.util.List;

/**
 * Provides the stamps offered in the stamp picker.
 */
public interface StampPickerProvider extends ListenableProvider {

    /**
     * @return the list of stamps to be displayed in the stamp picker.
     */
    List<StampPickerItem> getStampsForPicker();

    /**
     * The listener is typed on itself, so the provider notifies Listener instances.
     */
    public interface Listener extends ListenableProvider.Observer<Listener> {}
}
