package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

// Shared holder whose default value is a new TurbulenceContainer.
object ConsumeUntilUpHolder {
    private val horizontalKeys: ProvidableCompositionLocal<TurbulenceContainer> = staticCompositionLocalOf { TurbulenceContainer() }

    @JvmStatic
    fun factory() = horizontalKeys
}
