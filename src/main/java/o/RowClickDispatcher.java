package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

/**
 * Hands a clicked row to its listener (app.NavDocRowAdapter.RowClickListener extends it).
 */
public final class RowClickDispatcher {
    public interface Listener {
        void onRowClick(BaseRowInfo row);
    }

    static void dispatchClick(Listener listener, BaseRowInfo row) {
        listener.onRowClick(row);
    }
}
