package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A view that carries the title its subclass gives (LabeledView). */
public class TitledView extends FrameLayout {
    public final String title;

    public TitledView(Context context, String title) {
        super(context);
        this.title = title;
    }

    public TitledView(Context context, AttributeSet attributeSet, String title) {
        super(context, attributeSet);
        this.title = title;
    }

    public TitledView(Context context, AttributeSet attributeSet, int defStyleAttr, String title) {
        super(context, attributeSet, defStyleAttr);
        this.title = title;
    }
}
