package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

/**
 * Hands a clicked row to its listener (the listener's shape is app.NavDocRowAdapter.RowClickListener's,
 * which is out of the build).
 */
public final class RowClickDispatcher {
    public interface Listener {
        void onRowClick(BaseRowInfo row);
    }

    static void dispatchClick(Listener listener, BaseRowInfo row) {
        listener.onRowClick(row);
    }
}
