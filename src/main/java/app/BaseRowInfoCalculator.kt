package app

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues

/**
 * Calculates the common fields of a row (title, subtitle, badge, image, placeholder, background
 * image) from the nav document's mustache templates of the same names. Subclasses make the info
 * object and add their own fields.
 */
abstract class BaseRowInfoCalculator<I : BaseRowInfo> : TemplateRowInfoCalculator<I>() {

    open fun calculateRow(values: RenderValues): I {
        val rowInfo = newRowInfo()
        rowInfo.rawData = values
        rowInfo.title = renderString(values, "title")
        rowInfo.subtitle = renderString(values, "subtitle")
        rowInfo.badge = renderString(values, "badge")
        rowInfo.img = renderString(values, "img")
        rowInfo.placeHolder = renderString(values, "placeholder")
        rowInfo.backgroundImage = renderString(values, "background_image")
        return rowInfo
    }

    abstract fun newRowInfo(): I
}
