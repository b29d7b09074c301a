/*
 * Draws the offline refresh notice inside a row: translated text with end padding, then a refresh
 * icon in the same tint that turns while the state reports refreshing.
 */
package com.prirero.android.offline

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import common.ViewUtils.Localizer
import o.OfflineHomeState
import androidx.compose.foundation.layout.RowScope

class RefreshNotificationLambda(private val client: Localizer, private val tint: Long, private val state: OfflineHomeState) {
    @Composable
    operator fun invoke(p1: RowScope) {
        // The tint Long holds packed color bits, read as unsigned for Color.
        Text(client.translate("offline.notification.refresh"), Modifier.padding(end = Dp(8.0f)), Color(tint.toULong()))


        // Rotation angle of the refresh icon: spins a full turn every second while refreshing
        val transition = rememberInfiniteTransition()
        // When not refreshing the target is 0, so the animation runs from 0 to 0 and the icon
        // stays still.
        val value: State<Float> = transition.animateFloat(0.0f, if (state.refreshing) 360.0f
        else 0.0f, infiniteRepeatable(tween(1000, 0, LinearEasing)))


        // Reading value.value here means each animation frame recomposes the icon.
        Icon(painterResource(com.prirero.holcim19.R.drawable.ic_offline_refresh), null, Modifier.rotate(value.value), Color(tint.toULong()))
    }

}
