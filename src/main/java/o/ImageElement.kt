/*
 * Adds a url to the id, action and config that are passed up to ConfiguredElement.
 */
package o

import com.prirero.android.models.AppScriptInfo

data class ImageElement(override val id: String, override val action: AppScriptInfo?, val config: ImageConfig, val url: String) :
    ConfiguredElement(id, action, config)
