/*
 * Draws the offline home top bar with a translated title, and a start and end color built from
 * packed Long bits.
 */
package com.prirero.android.offline

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import common.ViewUtils.Localizer
import shared.NavigationTopBar

class TitleLambda(private val client: Localizer, private val colorStart: Long, private val colorEnd: Long) {
    @Composable
    operator fun invoke() {
        NavigationTopBar(client.translate("offline.home.screen_title"), Color(colorStart.toULong()), Color(colorEnd.toULong()), null, 0.0f);
    }

}
