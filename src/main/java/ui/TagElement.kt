package ui

import com.prirero.android.models.AppScriptInfo

/**
 * A single tag entry
 *
 * @property id identifier for the tag
 * @property config config for the element
 */
data class TagElement(
    private val id: String,
    private val action: AppScriptInfo?,
    val config: TagConfig
) : Element(id, action) {

    override fun id(): String = id

    override fun action(): AppScriptInfo? = action
}
