/*
 * Builds a picker of border style presets on top of a, where each preset gets a preview item and
 * the initially marked entry is chosen by matching a given preset against the list. Item creation
 * and matching are static because they run inside the super constructor call, before any instance
 * field is set. When an item is picked, onItemPicked casts it back to a BorderStylePreset and
 * hands it, with this picker, to the registered listener.
 */
package o;

import android.content.Context;
import android.util.TypedValue;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ne;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.views.inspector.views.a;

import java.util.ArrayList;
import java.util.List;

public class BorderStylePicker extends a {
    private OnBorderStylePickedListener listener;

    public interface OnBorderStylePickedListener {
        void onBorderStylePicked(BorderStylePicker borderStylePicker, BorderStylePreset preset);
    }

    public BorderStylePicker(Context context, String str, List<BorderStylePreset> list, BorderStylePreset preset, OnBorderStylePickedListener onBorderStylePickedListener) {
        super(context, str, createItems(context, list), findMatchingStyle(list, preset));
        this.listener = onBorderStylePickedListener;
    }

    private static List<a.b<BorderStylePreset>> createItems(Context context, List<BorderStylePreset> list) {
        ArrayList arrayList = new ArrayList();
        pk themeColors = pk.a(context);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is one dp in pixels truncated to int:
        // density 1.5 gives 1 px, density 3.0 gives 3 px.
        int applyDimension = (int) TypedValue.applyDimension(1, 1.0f, context.getResources().getDisplayMetrics());
        int themeColor = themeColors.a();
        for (BorderStylePreset preset : list) {
            // Each item pairs a ne built with both line ends NONE and the preset itself, which
            // onItemPicked later receives back as the item.
            arrayList.add(new a.b(new ne(context, themeColor, applyDimension, preset, LineEndType.NONE, LineEndType.NONE), preset));
        }
        return arrayList;
    }

    /**
     * Returns an exact equals match first, then the first entry with the same borderStyle and
     * borderEffect (compared with ==), else the first entry; an empty list makes list.get(0) throw
     * IndexOutOfBoundsException.
     */
    private static BorderStylePreset findMatchingStyle(List<BorderStylePreset> list, BorderStylePreset preset) {
        for (BorderStylePreset candidate : list) {
            if (preset.equals(candidate)) {
                return candidate;
            }
        }
        for (BorderStylePreset candidate : list) {
            boolean sameStyle = preset.borderStyle == candidate.borderStyle;
            boolean sameEffect = preset.borderEffect == candidate.borderEffect;
            if (sameStyle && sameEffect) {
                return candidate;
            }
        }
        return list.get(0);
    }

    @Override // com.pspdfkit.internal.views.inspector.views.a
    public void onItemPicked(Object item) {
        BorderStylePreset preset = (BorderStylePreset) item;
        // The listener is assigned only after super returns, so it can be null here; a pick then
        // goes nowhere.
        OnBorderStylePickedListener onBorderStylePickedListener = this.listener;
        if (onBorderStylePickedListener != null) {
            onBorderStylePickedListener.onBorderStylePicked(this, preset);
        }
    }
}
