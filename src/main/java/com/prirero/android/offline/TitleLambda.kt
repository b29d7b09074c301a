package com.prirero.android.offline

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composer
import common.ViewUtils.Localizer as LogEventClient
import shared.TitleBar

class TitleLambda(private val client: LogEventClient, private val colorStart: Long, private val colorEnd: Long) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Draws the translated offline screen title, coloured from colorStart and colorEnd.
        TitleBar.render(client.translate(client.translate("offline.home.screen_title")), Color(colorStart.toULong()), Color(colorEnd.toULong()), null, 0.0f, null, p1, 3072, 48);
    }

}
