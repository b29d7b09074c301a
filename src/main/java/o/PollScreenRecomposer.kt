package o

import androidx.compose.runtime.Composer

/**
 * Re-runs the [Polling.showWordCloud] composable body with the captured state.
 */
class PollScreenRecomposer(
    private val provider: ResourceProvider,
    private val theme: PollTheme,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, int: Int) {
        // Bit 0 is set on the captured flags. The passed int is not used.
        Polling.showWordCloud(provider, theme, composer, changed or 0x1)
    }
}
