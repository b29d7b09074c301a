/*
 * Scrollable color list for a property inspector. The constructor copies the colors, builds an a
 * child from the copy, turns its selection indicator on, selects the given color and adds it so it
 * fills this view. The height queries derive from that child's measured size and from the color
 * count. Color picks reach the inspector's listener through a ColorPickedListenerAdapter. State
 * saving, controller binding and the shown and hidden callbacks do nothing.
 */
package o;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.views.picker.a;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;

import java.util.ArrayList;
import java.util.List;

public final class ColorPickerScrollView extends ScrollView implements ColorPickerInspectorView.read {
    private final List<Integer> colors;
    private a picker;

    @Override
    public void setState(Parcelable state) {
    }

    public boolean isViewStateRestorationEnabled() {
        return false;
    }

    public void onHidden() {
    }

    public void onShown() {
    }

    public Parcelable read() {
        return null;
    }

    public void unbindController() {
    }

    public int getMinimumHeight() {
        // The factor grows with the color count and is capped at 1.5. For example, 10 colors give
        // 2.0, capped to 1.5, so a picker.a result of 40 yields (40 + 10) * 1.5 = 75; 3 colors
        // give 0.6, so the result is 30.
        return (int) ((this.picker.a(getMeasuredWidth()) + 10) * Math.min(((float) this.colors.size()) / 5.0f, 1.5f));
    }

    public int getPropertyInspectorMinHeight() {
        return getMinimumHeight();
    }

    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    public int getPropertyInspectorMaxHeight() {
        return this.picker.getMeasuredHeight();
    }

    public void setOnColorPickedListener(final ColorPickerInspectorView.RemoteActionCompatParcelizer listener) {
        if (listener != null) {
            this.picker.setOnColorPickedListener(new ColorPickedListenerAdapter(this, listener));
        } else {
            // A null listener clears the child's listener rather than wrapping null.
            this.picker.setOnColorPickedListener(null);
        }
    }

    public void bindController(InspectorController controller) {
    }

    public View getView() {
        return this;
    }

    public void setShowSelectionIndicator(boolean showSelectionIndicator) {
        this.picker.setShowSelectionIndicator(showSelectionIndicator);
    }

    public ColorPickerScrollView(Context context, List<Integer> colorList, int selectedColor) {
        super(context);
        ik.a((Object) colorList, "colors");
        // Because of this copy, changes the caller makes to its list after construction do not
        // reach the view.
        ArrayList<Integer> colorsCopy = new ArrayList<>(colorList);
        this.colors = colorsCopy;
        a colorPicker = new a(context, colorsCopy, false);
        this.picker = colorPicker;
        colorPicker.setShowSelectionIndicator(true);
        this.picker.b(selectedColor);
        // -1 is MATCH_PARENT for both width and height.
        addView(this.picker, new ViewGroup.LayoutParams(-1, -1));
    }
}
