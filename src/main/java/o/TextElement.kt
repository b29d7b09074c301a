package o

import com.prirero.android.models.AppScriptInfo

/**
 * Id and action also go to Element; the overrides below return these same values.
 */
data class TextElement(
    private val id: String,
    private val action: AppScriptInfo?,
    val textConfig: TextConfig,
    val text: String
) : Element(
    id,
    action,
    textConfig
) {
    override fun id(): String = id

    override fun action(): AppScriptInfo? = action
}
