package o

import androidx.compose.runtime.ProvidableCompositionLocal as ValueHolder
import androidx.compose.runtime.staticCompositionLocalOf as LazyInitializer

// Shared holder whose default value is a new TurbulenceContainer.
object ConsumeUntilUpHolder {
    private val horizontalKeys: ValueHolder<TurbulenceContainer> = LazyInitializer { TurbulenceContainer() }

    @JvmStatic
    fun factory() = horizontalKeys
}
