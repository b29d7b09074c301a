package o

import common.ViewUtils.Localizer as Translations
import androidx.compose.runtime.Composer

/**
 * Re-runs the [Polling.showPoll] composable body with the captured state.
 */
class PollContentRefresher(
    private val provider: ResourceProvider,
    private val translations: Translations,
    private val theme: PollTheme,
    private val selectedIds: MutableList<String>,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, int: Int) {
        // Bit 0 is ORed into the captured flags. The int argument is not used.
        Polling.showPoll(provider, translations, theme, selectedIds, composer, changed or 0x1)
    }
}
