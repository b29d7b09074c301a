/*
 * Builds session row info from render values. init must run first: it maps the row render type to
 * a session type and loads that type's mustache templates. It also stores the pagination templates
 * and notes whether the type is Master. calculateRow and preCalculateRow both go through
 * createSessionRowInfo. That method starts from the base row calculation, renders the pagination
 * key template into rowKey, and sets the expanded flag only for master sessions.
 */
package o;

import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

import app.BaseRowInfoCalculator;

public abstract class SessionRowFactory<I extends BaseSessionRowInfo> extends BaseRowInfoCalculator<I> {
    /**
     * Null until init runs; createSessionRowInfo reads it without a check.
     */
    private NavDoc.RenderInfo.PaginationTemplates paginationTemplates;
    private boolean isMaster;

    @Override
    public I calculateRow(RenderValues renderValues) {
        return createSessionRowInfo(renderValues);
    }

    @Override
    public I preCalculateRow(RenderValues renderValues) {
        return createSessionRowInfo(renderValues);
    }

    public I createSessionRowInfo(RenderValues renderValues) {
        // Pre-calculation also runs the full base calculation, since both entry points route here.
        BaseSessionRowInfo baseSessionRowInfo = super.calculateRow(renderValues);
        baseSessionRowInfo.rowKey = TemplateRenderer.render(this.paginationTemplates.getKey(), renderValues);
        renderValues.get("agenda_type");
        // Only master sessions carry an expanded state
        if (this.isMaster) {
            // Boolean.valueOf is true only for "true" in any letter case; any other rendered text,
            // or null, gives false.
            baseSessionRowInfo.expanded = Boolean.valueOf(renderString(renderValues, "expanded"));
        }
        return (I) baseSessionRowInfo;
    }

    @Override
    public void init(RenderableNavDoc renderableNavDoc, RowRenderType rowRenderType) {
        SessionsNavFragment.SessionType sessionType = SessionsNavFragment.SessionType.fromRowRenderType(rowRenderType);
        setMustacheTemplates(renderableNavDoc.getRenderInfo(sessionType.type).getMustacheTemplates());
        // Pagination templates come from the default render info, not from the session-type one
        // used for the mustache templates.
        this.paginationTemplates = renderableNavDoc.getRenderInfo().getPaginationTemplates();
        this.isMaster = sessionType == SessionsNavFragment.SessionType.Master;
    }
}
