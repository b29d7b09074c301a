/*
 * Gives a configured element with an id, an optional script action and a media text config value
 * semantics: equality, hashing and text output all read the three accessor functions.
 */
package o

import com.prirero.android.models.AppScriptInfo
import o.ConfiguredElement
import o.MediaTextConfig

internal class MediaLinksTextElement(
    override val id: String,
    override val action: AppScriptInfo?,
    private val config: MediaTextConfig,
) : ConfiguredElement(id, action) {
    fun id() = id

    fun action() = action

    fun config() = config

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaLinksTextElement) return false

        if (id() != other.id()) return false
        if (action() != other.action()) return false
        if (config() != other.config()) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id().hashCode()
        // A null action adds 0 to the hash, consistent with equals treating two null actions as
        // equal.
        result = 31 * result + (action()?.hashCode() ?: 0)
        result = 31 * result + config().hashCode()
        return result
    }

    override fun toString(): String {
        return "MediaTextElement(id=${id()}, action=${action()}, config=${config()})"
    }

}
