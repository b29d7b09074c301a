/*
 * Builds session row info for rendering: all three row-producing overrides share one routine that
 * takes the base info from the superclass and fills in the tag, its colors, the track indicator
 * color, and the start and registered fields, each rendered from a named key.
 */
package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo;
import com.prirero.android.utils.RenderValues;

public final class SessionRowInfoFactory extends SessionRowFactory<SessionRowInfo> {


    @Override
    public final SessionRowInfo calculateRow(RenderValues renderValues) {
        // Calculating, precalculating and creating a row all give the same result, so a change to
        // buildSessionRow changes all three.
        return buildSessionRow(renderValues);
    }

    @Override
    public final SessionRowInfo createSessionRowInfo(RenderValues renderValues) {
        return buildSessionRow(renderValues);
    }

    @Override
    public final SessionRowInfo preCalculateRow(RenderValues renderValues) {
        return buildSessionRow(renderValues);
    }

    private SessionRowInfo buildSessionRow(RenderValues renderValues) {

        // This must call super, not this: this class's createSessionRowInfo routes back into
        // buildSessionRow and would recurse without end.
        SessionRowInfo sessionRowInfo = super.createSessionRowInfo(renderValues);
        sessionRowInfo.tag = renderString(renderValues, "tag");
        sessionRowInfo.tagColor = renderString(renderValues, "tag_color");
        sessionRowInfo.tagTitleColor = renderString(renderValues, "tag_title_color");
        sessionRowInfo.tagBorderColor = renderString(renderValues, "tag_border_color");
        sessionRowInfo.trackIndicatorColor = renderString(renderValues, "track_indicator_color");
        sessionRowInfo.start = renderString(renderValues, "start");
        sessionRowInfo.registered = renderString(renderValues, "registered");

        return sessionRowInfo;
    }

    @Override
    public final SessionRowInfo newRowInfo() {
        // Both factory hooks must return SessionRowInfo, or the cast in buildSessionRow
        // fails.
        return new SessionRowInfo();
    }

    /**
     * Returns a new instance on every call, just as newRowInfo does.
     */
    @Override
    public final SessionRowInfo createInfoObject() {
        return new SessionRowInfo();
    }
}
