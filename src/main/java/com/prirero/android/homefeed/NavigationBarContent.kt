/*
 * Shows a floating action button with the plus icon only when an action is given. Clicking the
 * button passes that action to the fragment's onNavigationBarClick.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.actions.NavigationBarAction
import androidx.compose.material.FloatingActionButton
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable

class NavigationBarContent(
    private val action: NavigationBarAction?,
    private val fragment: HomeFeedComposeFragment,
) {
    @Composable
    operator fun invoke() {
        // A null action composes nothing, so the slot this fills stays empty.
        if (action != null) {
            this.fragment.let { fragment ->
                val themeHelper = fragment.themeHelper
                // The background is the theme node's navigation_bar.background_color text resolved
                // through color with -1. The resulting int is shifted into the upper 32 bits, as
                // with the icon tint.
                FloatingActionButton(
                    {
                        fragment.onNavigationBarClick(action)
                    },
                    backgroundColor = Color(
                        themeHelper.color(
                            themeHelper.node().default.path("navigation_bar").path("background_color").asText(),
                            -1,
                        ).toULong() shl 32,
                    ),
                    content = { AddIconContent(fragment)() },
                )
            }
        }
    }
}
