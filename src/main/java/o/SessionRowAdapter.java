package o;

import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;

public class SessionRowAdapter<H extends SessionRowAdapter.SessionViewHolder, I extends BaseSessionRowInfo> extends RowAdapterBase<H, I> {

    @Override // o.RowAdapterBase
    protected final JsonNode getRowNode() {
        return ThemeHelper.getInstance().getTheme().getRow(getRenderType(), getNavDoc(), getDocument().getSessionRowThemeOverride(SessionsNavFragment.SessionType.fromRenderType(getRenderType())));
    }

    public static class SessionViewHolder extends RowAdapterBase.RowViewHolder {
        public SessionViewHolder(View view) {
            super(view);
        }
    }
}
