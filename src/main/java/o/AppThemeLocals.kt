package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.prirero.android.helpers.ContrastModeColor

/** The colours [AppTheme] reads: [IconCompatParcelizer] is the primary colour it gives MaterialTheme. */
open class onStopAction(private val primary: Color) {
    fun IconCompatParcelizer(): Color = primary
}

/** The colours [AppTheme] provides when it observes the app: the contrast rules' primary colour (the byte carries nothing). */
class ThreadPoolExecutorExtKt(@Suppress("UNUSED_PARAMETER") marker: Byte) :
    onStopAction(Color(ServiceLocator.contrastModeHelper().getColor(ContrastModeColor.Primary, android.graphics.Color.BLUE)))

/** [AppTheme]'s observed locals: the theme's holder and its colours (Material's default primary unless provided). */
object isIdle {
    private val holder = staticCompositionLocalOf<ThemeHolder?> { null }
    private val colors = staticCompositionLocalOf { onStopAction(Color(0xFF6200EE)) }

    fun RemoteActionCompatParcelizer(): ProvidableCompositionLocal<ThemeHolder?> = holder

    fun IconCompatParcelizer(): ProvidableCompositionLocal<onStopAction> = colors
}

/** [AppTheme]'s regular local: the theme's holder. */
object onStateNotSaved {
    private val holder = staticCompositionLocalOf<ThemeHolder?> { null }

    fun write(): ProvidableCompositionLocal<ThemeHolder?> = holder
}

/** The holder [AppTheme] provides through its regular local. */
object onStartSync {
    fun getDefaultViewModelCreationExtras(): ThemeHolder = ThemeHolder()
}

/** The holder [AppTheme] provides when it observes the app. */
fun getServerOffsetMillis(): ThemeHolder = ThemeHolder()
