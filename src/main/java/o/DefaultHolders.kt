package o

import androidx.compose.runtime.ProvidableCompositionLocal as LazyHolder
import androidx.compose.runtime.staticCompositionLocalOf as LazyInitializer
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper

/**
 * Each holder is created once, when this object initializes, and bound to its supplier. The
 * getters always return that same holder, so every caller shares it.
 */
public object DefaultHolders {
    private val jsonNodeHolder: LazyHolder<JsonNode> = LazyInitializer(MissingNodeSupplier)
    private val sessionClientHolder: LazyHolder<SessionClient> = LazyInitializer(SessionClientSupplier)
    private val screenSettingsHolder: LazyHolder<ScreenSettings> = LazyInitializer(ScreenSettingsSupplier)
    private val contrastModeHelperHolder: LazyHolder<ContrastModeHelper> = LazyInitializer(ContrastModeHelperSupplier)
    private val themeHelperHolder: LazyHolder<ThemeHelper> = LazyInitializer(ThemeHelperSupplier)

    public val jsonNode: LazyHolder<JsonNode>
        get() = jsonNodeHolder

    public val sessionClient: LazyHolder<SessionClient>
        get() = sessionClientHolder

    public val screenSettings: LazyHolder<ScreenSettings>
        get() = screenSettingsHolder

    public val contrastModeHelper: LazyHolder<ContrastModeHelper>
        get() = contrastModeHelperHolder

    public val themeHelper: LazyHolder<ThemeHelper>
        get() = themeHelperHolder
}
