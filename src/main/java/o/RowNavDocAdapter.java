/*
 * Supplies rows for a RowNavDoc: inflate returns an empty plain View, and bind sets its layout
 * height from the nav doc's row height, converted from dp to pixels.
 */
package o;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.navdoc.RowNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

import inflaters.BaseRowInflater;

public class RowNavDocAdapter extends BaseRowInflater {
    /**
     * Throws ClassCastException if the nav doc is not a RowNavDoc.
     */
    public final RowNavDoc getRowNavDoc() {
        return (RowNavDoc) super.navDoc();
    }

    @Override // inflaters.BaseRowInflater
    protected View inflate(int viewType, ViewGroup viewGroup) {
        return new View(viewGroup.getContext());
    }

    @Override // inflaters.BaseRowInflater
    public void bind(BaseRowInflater.RowViewHolder rowViewHolder, BaseRowInfo baseRowInfo) {
        int rowHeight = ((RowNavDoc) super.navDoc()).getRowHeight();
        // A row height of zero or less leaves the view's layout height unchanged.
        if (rowHeight > 0) {
            float pixels = LogUtilsKt.dpToPx(rowHeight);
            // The cast truncates fractional pixels, so 10.9 px becomes 10.
            rowViewHolder.itemView.getLayoutParams().height = (int) pixels;
        }
    }
}
