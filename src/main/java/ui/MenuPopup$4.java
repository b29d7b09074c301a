package ui;

import android.view.View;
import android.widget.TextView;

final class MenuPopup$4 implements View.OnAttachStateChangeListener {
    private TextView view;

    MenuPopup$4(TextView textView) {
        this.view = textView;
    }

    public final void onViewAttachedToWindow(View attachedView) {
    }

    public final void onViewDetachedFromWindow(View detachedView) {
        MenuPopup.clearInvalidators(this.view);
        this.view.removeOnAttachStateChangeListener(this);
        this.view.setTag(com.prirero.holcim19.R.id.markwon_tables_scheduler, null);
    }
}
