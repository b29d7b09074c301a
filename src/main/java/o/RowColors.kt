package o

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.navdoc.RowRenderType

/**
 * The colours that the parts of a row take in a high-contrast appearance: background, title,
 * subtitle, badge and divider.
 */
object RowColors {

    private val rowColors = mapOf(
        "background" to ContrastModeColor.Background1,
        "title" to ContrastModeColor.Foreground1,
        "subtitle" to ContrastModeColor.Foreground2,
        "badge" to ContrastModeColor.Primary,
        "divider" to ContrastModeColor.Background3,
    )

    /**
     * The colours of the parts of a row of the given type; every row type uses the same ones.
     */
    @JvmStatic
    fun forType(type: RowRenderType): Map<String, ContrastModeColor> = rowColors
}
