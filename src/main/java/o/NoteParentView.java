package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holder of the note screen's content.
 */
public class NoteParentView extends FrameLayout {
    public NoteParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
