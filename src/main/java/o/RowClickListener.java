/*
 * Passes each click on a row view to RowClickDispatcher.dispatchClick, together with the listener
 * and row info captured at construction. The clicked View is not passed on.
 */
package o;

import android.view.View;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class RowClickListener implements View.OnClickListener {
    private RowClickDispatcher.Listener listener;
    private BaseRowInfo rowInfo;

    public RowClickListener(RowClickDispatcher.Listener listener, BaseRowInfo baseRowInfo) {
        this.listener = listener;
        this.rowInfo = baseRowInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RowClickDispatcher.dispatchClick(this.listener, this.rowInfo);
    }
}
