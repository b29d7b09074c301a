package o

import com.prirero.android.models.AppScriptInfo
import feed.TextConfig
import o.ConfiguredElement

/**
 * Id and action also go to ConfiguredElement; id() and action() below return these same values.
 */
data class TextElement(
    override val id: String,
    override val action: AppScriptInfo?,
    val textConfig: TextConfig,
    val text: String
) : ConfiguredElement(
    id,
    action,
    textConfig
) {
    fun id(): String = id

    fun action(): AppScriptInfo? = action
}
