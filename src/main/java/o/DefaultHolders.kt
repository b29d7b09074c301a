/*
 * Declares five static composition locals for a JSON node, a session client, screen settings, a
 * contrast-mode helper and a theme helper. Each is seeded with a supplier object that Compose
 * calls for a default only when no ancestor provides a value. The private holders are created once
 * along with the object. The public getters return those same instances, so providers and readers
 * share one key.
 */
package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper

public object DefaultHolders {
    /**
     * Because these locals are static, changing a provided value recomposes the whole provided
     * subtree, not just the readers.
     */
    private val jsonNodeHolder: ProvidableCompositionLocal<JsonNode> = staticCompositionLocalOf(MissingNodeSupplier)
    private val sessionClientHolder: ProvidableCompositionLocal<SessionClient> = staticCompositionLocalOf(SessionClientSupplier)
    private val screenSettingsHolder: ProvidableCompositionLocal<ScreenSettings> = staticCompositionLocalOf(ScreenSettingsSupplier)
    private val contrastModeHelperHolder: ProvidableCompositionLocal<ContrastModeHelper> = staticCompositionLocalOf(ContrastModeHelperSupplier)
    private val themeHelperHolder: ProvidableCompositionLocal<ThemeHelper> = staticCompositionLocalOf(ThemeHelperSupplier)

    public val jsonNode: ProvidableCompositionLocal<JsonNode>
        get() = jsonNodeHolder

    public val sessionClient: ProvidableCompositionLocal<SessionClient>
        get() = sessionClientHolder

    public val screenSettings: ProvidableCompositionLocal<ScreenSettings>
        get() = screenSettingsHolder

    public val contrastModeHelper: ProvidableCompositionLocal<ContrastModeHelper>
        get() = contrastModeHelperHolder

    public val themeHelper: ProvidableCompositionLocal<ThemeHelper>
        get() = themeHelperHolder
}
