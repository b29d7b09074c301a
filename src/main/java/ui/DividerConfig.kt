package ui

import o.ElementConfig
import o.Margin

/**
 * [ElementConfig] for a divider
 *
 * @property margin margin for the divider
 * @property color color for the divider
 * @property thickness the thickness of the divider
 */
open class DividerConfig protected constructor() : ElementConfig() {

    override lateinit var margin: Margin

    lateinit var color: String

    var thickness: Int = 0

    fun margin(): Margin {
        return margin
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DividerConfig) return false

        if (margin != other.margin) return false
        if (color != other.color) return false
        if (thickness != other.thickness) return false

        return true
    }

    override fun hashCode(): Int {
        var result = margin.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + thickness
        return result
    }

    override fun toString(): String {
        return "DividerConfig(margin=$margin, color=$color, thickness=$thickness)"
    }
}
