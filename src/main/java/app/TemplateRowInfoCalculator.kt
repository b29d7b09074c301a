package app

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues
import o.RowInfoCalculator
import o.TemplateRenderer

/**
 * Holds the document's mustache templates for subclasses to render against. They are set only
 * in init.
 */
abstract class TemplateRowInfoCalculator<I : RowInfo> : RowInfoCalculator<I> {

    private var mustacheTemplates: Map<String, Any>? = null

    override fun init(doc: RenderableNavDoc, rowType: RowRenderType) {
        setMustacheTemplates(doc.getMustacheTemplates())
    }

    /**
     * Nothing is rendered here. The values are only attached to a fresh info object.
     */
    override fun preCalculateRow(values: RenderValues): I {
        val info = createInfoObject()
        info.rawData = values
        return info
    }

    protected abstract fun createInfoObject(): I

    /**
     * Before init runs, the templates are null and are passed to the renderer as such.
     */
    protected fun renderString(values: RenderValues, template: String): String {
        return TemplateRenderer.renderFromMap(template, getMustacheTemplates(), values)
    }

    protected fun getMustacheTemplates(): Map<String, Any>? {
        return mustacheTemplates
    }

    protected fun setMustacheTemplates(mustacheTemplates: Map<String, Any>?) {
        this.mustacheTemplates = mustacheTemplates
    }

}
