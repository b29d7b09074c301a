package com.prirero.android.homefeed

import com.prirero.android.models.actions.NavigationBarAction
import common.ActionButton
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composer
import common.IconCache

/**
 * Draws nothing when the action is null, so the bar has no button.
 */
class NavigationBarContent(
    private val action: NavigationBarAction?,
    private val fragment: HomeFeedComposeFragment,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (action != null) {
            this.fragment.let { fragment ->
                val themeHelper = fragment.themeHelper
                // The background is read from default.navigation_bar.background_color in the theme
                // node; Jackson path() gives a missing node rather than throwing when a key is
                // absent.
                ActionButton.render(
                    {
                        // The same non-null action is passed back to the fragment on every click.
                        fragment.onNavigationBarClick(action)
                    },
                    null,
                    null,
                    null,
                    Color(
                        themeHelper.color(
                            themeHelper.node().default.path("navigation_bar").path("background_color").asText(),
                            -1,
                        ).toULong() shl 32,
                    ),
                    0L,
                    null,
                    IconCache.composableLambda(composer, -1138175359, AddIconContent(fragment)),
                    composer,
                    12582912,
                    110,
                )
            }
        }
    }
}
