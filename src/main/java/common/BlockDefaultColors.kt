package common

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.block.BlockType

/**
 * The contrast-mode colour roles a block's parts take ("title", "background"): text in the first
 * foreground colour on the third background, as the other blocks theme them. Every block type
 * takes the same roles.
 */
object BlockDefaultColors {
    private val DEFAULTS = mapOf(
        "title" to ContrastModeColor.Foreground1,
        "background" to ContrastModeColor.Background3,
    )

    @JvmStatic
    fun forBlockType(type: BlockType?): Map<String, ContrastModeColor> = DEFAULTS
}
