package o

import androidx.compose.runtime.Composer
import o.`LazySaveableStateHolder$Companion$saver$2`
import o.calculateItemBorders

object MenuComposableSingletons {

    private val content: Function4<calculateItemBorders, androidx.compose.ui.unit.Dp, Composer, Int, Unit>

    init {
        // Built once when the object loads, so every call to content() returns this same lambda,
        // with LambdaRenderer written in as its body.
        val composableLambda = `LazySaveableStateHolder$Companion$saver$2`(683269486, false)
        composableLambda.write(LambdaRenderer)
        content = composableLambda as Function4<calculateItemBorders, androidx.compose.ui.unit.Dp, Composer, Int, Unit>
    }

    @JvmStatic
    fun content() = content

}
