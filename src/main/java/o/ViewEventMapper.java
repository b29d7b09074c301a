package o;

import android.view.View;
import android.widget.TextView;

/**
 * Forwards any click to AccountsDialog.toggleVisibility for the TextView captured at construction, not the
 * clicked view.
 */
public final class ViewEventMapper implements View.OnClickListener {
    private final TextView textView;

    public ViewEventMapper(TextView textView) {
        this.textView = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountsDialog.toggleVisibility(this.textView);
    }
}
