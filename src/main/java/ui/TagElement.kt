package ui

import com.prirero.android.models.AppScriptInfo
import o.ConfiguredElement
import o.TagConfig

/**
 * A single tag entry
 *
 * @property id identifier for the tag
 * @property config config for the element
 */
data class TagElement(
    override val id: String,
    override val action: AppScriptInfo?,
    val config: TagConfig
) : ConfiguredElement(id, action) {

    fun id(): String = id

    fun action(): AppScriptInfo? = action
}
