package o

import androidx.compose.ui.unit.Dp as DpFactory
import androidx.compose.runtime.Composer

object IndicatorSingletons {
    @JvmStatic
    val indicator: Function4<SwipeRefreshState, DpFactory, Composer, Int, Unit>

    init {
        // Draws the refresh indicator unless nothing changed and the composer may skip it
        val content: (SwipeRefreshState, DpFactory, Composer, Int) -> Unit = { state, size, composer, changed ->
            val sizeValue = size.value
            var dirty = changed
            if ((changed and 0xe) == 0) {
                // Bits 0xe carry the caller's knowledge of state; when they are zero the composer
                // compares it itself, e.g. changed 0 with a new state gives dirty 4, else 2.
                dirty = (if (composer.changed(state)) 4 else 2) or changed
            }
            if ((changed and 0x70) == 0) {
                // Same for the size value in bits 0x70: 32 when it changed, 16 when not.
                dirty = dirty or (if (composer.changed(sizeValue)) 32 else 16)
            }
            if (((dirty and 0x2db) xor 0x92) == 0 && composer.canSkip()) {
                composer.skipRemaining()
            } else {
                RefreshIndicator.render(state, sizeValue, null, false, false, false, 0L, 0L, null, 0.0f, false, 0.0f,
                    composer, (dirty and 0xe) or (dirty and 0x70), 0, 4092)
            }
        }
        val holder = ComposableLambdaHolder(-985541682, false)
        holder.update(content)
        @Suppress("UNCHECKED_CAST")
        indicator = holder as Function4<SwipeRefreshState, DpFactory, Composer, Int, Unit>
    }
}
