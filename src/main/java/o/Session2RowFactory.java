/*
 * Builds Session2RowInfo rows from RenderValues: the three row-building overrides all funnel into
 * buildRow, which takes the base session row from the superclass and fills the session-specific
 * fields from named render values.
 */
package o;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo;
import com.prirero.android.utils.RenderValues;

public final class Session2RowFactory extends SessionRowFactory<Session2RowInfo> {

    /**
     * Both factory methods return a fresh, unfilled Session2RowInfo; only the row-building methods
     * below populate its fields.
     */
    @Override
    public final Session2RowInfo newRowInfo() {
        return new Session2RowInfo();
    }

    @Override
    public final Session2RowInfo createInfoObject() {
        return new Session2RowInfo();
    }

    /**
     * calculateRow, createSessionRowInfo and preCalculateRow give identical results, so a change
     * to how a field is filled must be made in buildRow.
     */
    @Override
    public final Session2RowInfo calculateRow(RenderValues row) {
        return buildRow(row);
    }

    @Override
    public final Session2RowInfo createSessionRowInfo(RenderValues row) {
        return buildRow(row);
    }

    @Override
    public final Session2RowInfo preCalculateRow(RenderValues row) {
        return buildRow(row);
    }

    private Session2RowInfo buildRow(RenderValues row) {
        // Calls super explicitly, because this class's own createSessionRowInfo would recurse into
        // buildRow; if the base result is not a Session2RowInfo, the cast throws
        // ClassCastException.
        Session2RowInfo info = super.createSessionRowInfo(row);
        // Each field reads the render value under the given key through the inherited
        // renderString; every value is stored as a string except end_date_hidden.
        info.start = renderString(row, "start");
        info.end = renderString(row, "end");
        info.fullLineTitle = renderString(row, "full_line_title");
        info.tag = renderString(row, "tag");
        info.registered = renderString(row, "registered");
        info.tagColor = renderString(row, "tag_color");
        info.tagFontColor = renderString(row, "tag_font_color");
        // Rendered as text first, then converted by CouchTyper.asBoolean.
        info.endDateHidden = CouchTyper.Companion.asBoolean(renderString(row, "end_date_hidden"));
        return info;
    }
}
