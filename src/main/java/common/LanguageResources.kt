package common

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import o.MainApplication

/**
 * The translations bundled with the app, read once from the asset `i18n.json` (nested keys down to
 * a map of language to text). Without the asset there are none, and lookups give their keys back.
 */
object LanguageResources {

    private val bundled: Map<String, Any> by lazy {
        try {
            MainApplication.getInstance().assets.open(ASSET).use {
                ObjectMapper().readValue(it, object : TypeReference<Map<String, Any>>() {})
            }
        } catch (e: IOException) {
            emptyMap()
        }
    }

    @JvmStatic
    fun languageMap(): Map<String, Any> = bundled

    private const val ASSET = "i18n.json"
}
