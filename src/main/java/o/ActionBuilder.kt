package o

import com.prirero.android.functions.PrireRoFunction
import core.FunctionUri

/**
 * Builds the function a screen's event runs, from its address or from its map
 * ({"method": name, "params": {…}}).
 */
class ActionBuilder private constructor(private val uri: FunctionUri) {

    fun build(): PrireRoFunction = PrireRoFunction.create(uri)

    companion object {
        @JvmStatic
        fun fromUrl(url: String): ActionBuilder = ActionBuilder(FunctionUri.parse(url))

        @JvmStatic
        fun fromUrl(url: String, beforeStart: Boolean): ActionBuilder = ActionBuilder(FunctionUri.parse(url, beforeStart))

        @JvmStatic
        fun fromMap(function: Map<String, Any?>): ActionBuilder = ActionBuilder(FunctionUri.fromMap(function))
    }
}
