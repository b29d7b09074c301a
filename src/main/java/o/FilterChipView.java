package o;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.chip.Chip;

/**
 * Chip that shows the agenda's applied filters.
 */
public class FilterChipView extends Chip {
    public FilterChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
