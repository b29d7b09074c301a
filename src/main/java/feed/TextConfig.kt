/*
 * Holds text styling (size, color, style, optional alignment, line limit) and passes its margin up
 * to ElementConfig.
 */
package feed

import o.ElementConfig
import o.Margin

data class TextConfig(
    override val margin: Margin,
    val size: Int,
    val color: String,
    val style: String,
    val alignment: String?,
    val maxNumOfLines: Int
) : ElementConfig(margin)
