package com.prirero.android.offline

import o.ColorValue
import shared.Composer
import shared.LogEventClient
import shared.TitleBar

class TitleLambda(private val client: LogEventClient, private val colorStart: Long, private val colorEnd: Long) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Draws the translated offline screen title, coloured from colorStart and colorEnd.
        TitleBar.render(client.translate(client.translate("offline.home.screen_title")), ColorValue.from(colorStart), ColorValue.from(colorEnd), null, 0.0f, null, p1, 3072, 48);
    }

}
