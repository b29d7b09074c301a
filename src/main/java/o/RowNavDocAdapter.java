package o;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.navdoc.RowNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public class RowNavDocAdapter extends RowAdapterBase {
    /**
     * The document must be a RowNavDoc, or the cast throws.
     */
    public final RowNavDoc getRowNavDoc() {
        return (RowNavDoc) super.getDocument();
    }

    @Override // o.RowAdapterBase
    protected View createView(int viewType, ViewGroup viewGroup) {
        return new View(viewGroup.getContext());
    }

    @Override // o.RowAdapterBase
    public void bindRow(RowAdapterBase.RowViewHolder rowViewHolder, BaseRowInfo baseRowInfo) {
        int rowHeight = ((RowNavDoc) super.getDocument()).getRowHeight();
        // A zero or negative row height leaves the layout height untouched. The item view must
        // already have layout params.
        if (rowHeight > 0) {
            float pixels = LogUtilsKt.dpToPx(rowHeight);
            rowViewHolder.itemView.getLayoutParams().height = (int) pixels;
        }
    }
}
