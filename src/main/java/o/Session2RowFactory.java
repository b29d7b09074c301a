package o;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo;
import com.prirero.android.utils.RenderValues;

/**
 * All three row-building overrides return the same Session2RowInfo that buildRow produces.
 */
public final class Session2RowFactory extends BaseSessionRowFactory {

    @Override
    public final BaseRowInfo newRowInfo() {
        return new Session2RowInfo();
    }

    @Override
    public final RowInfo createInfoObject() {
        return new Session2RowInfo();
    }

    @Override
    public final BaseRowInfo buildRowInfo(RenderValues row) {
        return buildRow(row);
    }

    @Override
    public final BaseSessionRowInfo buildSessionRowInfo(RenderValues row) {
        return buildRow(row);
    }

    @Override
    public final RowInfo preCalculateRow(RenderValues row) {
        return buildRow(row);
    }

    private Session2RowInfo buildRow(RenderValues row) {
        // Calls super explicitly, because this class's own buildSessionRowInfo would recurse into
        // buildRow; if the base result is not a Session2RowInfo, the cast throws
        // ClassCastException.
        Session2RowInfo info = (Session2RowInfo) super.buildSessionRowInfo(row);
        info.start = renderString(row, "start");
        info.end = renderString(row, "end");
        info.fullLineTitle = renderString(row, "full_line_title");
        info.tag = renderString(row, "tag");
        info.registered = renderString(row, "registered");
        info.tagColor = renderString(row, "tag_color");
        info.tagFontColor = renderString(row, "tag_font_color");
        // Rendered as text first, then converted by CouchTyper.parse.
        info.endDateHidden = CouchTyper.parse(renderString(row, "end_date_hidden"));
        return info;
    }
}
