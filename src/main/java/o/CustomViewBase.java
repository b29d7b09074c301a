package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The view that LegacyView extends. */
public class CustomViewBase extends View {
    public CustomViewBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
