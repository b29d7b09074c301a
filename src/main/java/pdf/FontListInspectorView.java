/*
 * Shows a vertical, scrollable list of font items inside a property inspector. The constructor
 * hands the items, the selected item and the callback object to the adapter, which drives
 * rendering and selection. The constructor also sets the layout and item decoration. Height
 * queries read the view's own measurements. Lifecycle and controller hooks do nothing.
 */
package pdf;

import android.content.Context;
import android.view.View;

import com.pspdfkit.internal.q9;
import com.pspdfkit.internal.zk;
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

import java.util.List;

public final class FontListInspectorView extends androidx.recyclerview.widget.RecyclerView implements PropertyInspector {
    private final List<ListItem> items;

    private final FontPickerInspectorView.RemoteActionCompatParcelizer callbacks;

    public FontListInspectorView(Context context, List<ListItem> listItems, ListItem selectedItem, FontPickerInspectorView.RemoteActionCompatParcelizer callbacks) {
        super(context);
        items = listItems;
        this.callbacks = callbacks;
        // The adapter also receives this view, so it can act on the same list that displays its
        // rows.
        setAdapter(new q9(getContext(), this, items, selectedItem, this.callbacks));
        // Vertical orientation and false for reverse layout put items top to bottom in list order.
        setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getContext(), VERTICAL, false));
        addItemDecoration(new zk(getContext(), null));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onShown() {

    }

    @Override
    public void onHidden() {

    }

    @Override
    public void bindController(InspectorController controller) {

    }

    @Override
    public void unbindController() {

    }

    /**
     * The measured height is 0 until the view has been through a measure pass, so callers should
     * query after layout.
     */
    @Override
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return getMinimumHeight();
    }

    /**
     * The maximum equals the suggested height, so the inspector cannot grow the list beyond its
     * current measurement.
     */
    @Override
    public int getPropertyInspectorMaxHeight() {
        return getMeasuredHeight();
    }

    /**
     * Returning false means the inspector does not save or restore this view's state.
     */
    @Override
    public boolean isViewStateRestorationEnabled() {
        return false;
    }
}
