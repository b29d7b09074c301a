/*
 * Inflates session rows whose theme comes from the shared ThemeHelper. That theme combines the row
 * render type, the current node and the nav doc's session-row override for the session type. The
 * session type is derived from the same render type.
 */
package o;

import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;

import inflaters.BaseRowInflater;

public class SessionRowAdapter<H extends SessionRowAdapter.SessionViewHolder, I extends BaseSessionRowInfo> extends BaseRowInflater<H, I> {

    @Override // inflaters.BaseRowInflater
    protected final JsonNode rowTheme() {
        return ThemeHelper.getInstance().getTheme().getRow(rowRenderType(), nodeOrMissing(), navDoc().getSessionRowThemeOverride(SessionsNavFragment.SessionType.fromRowRenderType(rowRenderType())));
    }

    /**
     * Base holder that the H type parameter must extend.
     */
    public static class SessionViewHolder extends BaseRowInflater.RowViewHolder {
        public SessionViewHolder(View view) {
            super(view);
        }
    }
}
