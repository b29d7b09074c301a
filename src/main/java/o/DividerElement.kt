/*
 * Divider element identified by an id and styled by a DividerConfig, which is passed to
 * ConfiguredElement along with a null second argument.
 */
package o

import ui.DividerConfig

class DividerElement(
    override val id: String,
    val config: DividerConfig
) : ConfiguredElement(id, null, config) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DividerElement) return false

        if (id != other.id) return false
        if (config != other.config) return false

        return true
    }

    /**
     * Uses the same two fields that equals compares, so equal dividers always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + config.hashCode()
        return result
    }

    override fun toString(): String {
        return "DividerElement(id=$id, " +
                "config=$config)"
    }
}
