package core

import android.net.Uri
import com.prirero.android.functions.PrireRoFunction

/**
 * The address of one function: `prirero://<name>?<params>` (params as JSON, possibly
 * URL-encoded) for the app's own functions, any other scheme (tel:, mailto:, http:…) for the
 * system's. A function given as a map ({"method": name, "params": {…}}) gets its params as a map.
 */
class FunctionUri private constructor(
    @JvmField val uri: Uri?,
    @JvmField val scheme: String?,
    @JvmField val name: String?,
    @JvmField val params: Map<String, Any?>?,
    @JvmField val rawParams: String?,
    /** True when the function came from an address rather than a map. */
    @JvmField val isFromUri: Boolean,
    /** Set for functions run before the app's screens start. */
    @JvmField val beforeStart: Boolean,
) {
    /** A function run before the screens start has no screen to show anything on. */
    @JvmField
    val noUi: Boolean = beforeStart

    fun createFunction(): PrireRoFunction = PrireRoFunction.create(this)

    override fun toString(): String = uri?.toString() ?: "$SCHEME://$name?$params"

    companion object {
        const val SCHEME = "prirero"

        @JvmStatic
        @JvmOverloads
        fun parse(target: String, beforeStart: Boolean = false): FunctionUri {
            val uri = Uri.parse(target)
            val schemeEnd = target.indexOf("://")
            if (schemeEnd < 0 || !target.substring(0, schemeEnd).equals(SCHEME, ignoreCase = true)) {
                return FunctionUri(uri, uri.scheme, null, null, null, true, beforeStart)
            }

            // The params are everything after the first '?', JSON that Uri would split up.
            val rest = target.substring(schemeEnd + 3)
            val query = rest.indexOf('?')
            val name = if (query < 0) rest else rest.substring(0, query)
            val rawParams = if (query < 0) null else rest.substring(query + 1).ifEmpty { null }
            return FunctionUri(uri, target.substring(0, schemeEnd), name.trimEnd('/'), null, rawParams, true, beforeStart)
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        @JvmOverloads
        fun fromMap(function: Map<String, Any?>, beforeStart: Boolean = false): FunctionUri =
            FunctionUri(null, SCHEME, function["method"]?.toString(), function["params"] as? Map<String, Any?> ?: emptyMap(),
                null, false, beforeStart)
    }
}
