package o;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A view that knows the group it is attached to (DetachViewRunnable removes it from there). */
public class AttachedView extends View {
    public ViewGroup parentGroup;

    public AttachedView(Context context) {
        super(context);
    }
}
