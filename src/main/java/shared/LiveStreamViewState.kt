package shared

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import o.ServiceLocator

/**
 * The look the live-stream screen takes from the contrast rules (ui.livestream.OnCreateViewContent):
 * whether the appearance is dark, the accent colour and the colour of what is drawn on it.
 */
class LiveStreamViewState(private val helper: ContrastModeHelper) {
    fun isDark(): Boolean = helper.appearance == ContrastModeHelper.Appearance.Dark

    fun title(): Color = Color(helper.getColor(ContrastModeColor.Primary, android.graphics.Color.BLUE))

    fun isLoading(): Color = Color.White
}

/** The live-stream look composables read; the app's contrast rules unless a screen provides another. */
val LiveStreamViewStateLocal: ProvidableCompositionLocal<LiveStreamViewState> =
    staticCompositionLocalOf { LiveStreamViewState(ServiceLocator.contrastModeHelper()) }
