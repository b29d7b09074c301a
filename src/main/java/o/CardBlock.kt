/*
 * Models a content section that adds an optional script action, with value equality, hashing and a
 * readable string built from its id, data, theme and action.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo
import o.ConfiguredElement
import o.ContentSection

class CardBlock(
    override val id: String,
    override val data: Sequence<ConfiguredElement>,
    override val theme: JsonNode,
    val action: AppScriptInfo?
) : ContentSection(id, data, theme) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CardBlock) {
            return false
        }
        if (id != other.id || data != other.data) {
            return false
        }
        if (theme != other.theme) {
            return false
        }
        return action == other.action
    }

    /**
     * Folds the same four fields that equals compares, multiplying by 31 before each, so blocks
     * that compare equal also hash equal.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + data.hashCode()
        result = result * 31 + theme.hashCode()
        // A null action contributes 0, matching equals treating two null actions as equal.
        result = result * 31 + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CardBlock(id=${id}, data=${data}, theme=${theme}, action=${action})"
    }
}
