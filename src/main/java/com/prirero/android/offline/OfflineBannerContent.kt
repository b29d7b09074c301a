/*
 * Draws the offline banner's refresh row: a localized refresh label with 8 dp of end padding, then
 * a refresh icon, both tinted with the given color. The icon's rotation comes from an infinite
 * transition whose target angle is chosen from the shared visible state.
 */
package com.prirero.android.offline

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.prirero.holcim19.R
import androidx.compose.runtime.MutableState
import common.ViewUtils.Localizer

@Composable
internal fun RowScope.OfflineBannerContent(client: Localizer, color: Color, visible: MutableState<Boolean>) {
    Text(
        text = client.getString("offline.notification.refresh"),
        modifier = Modifier
            .padding(end = 8.0f.dp),
        color = color
    )
    val transition = rememberInfiniteTransition()
    // When visible the animation runs from 0 to 360 degrees and repeats; when hidden it runs from
    // 0 to 0, so the icon stays still.
    val targetAngle: Float = if (OfflineDialogState.isVisible(visible)) 360.0f else 0.0f

    // Spins the refresh icon while a refresh is running.
    val rotation = transition.animateFloat(
        initialValue = 0.0f,
        targetValue = targetAngle,
        animationSpec = infiniteRepeatable(tween(durationMillis = 2000, easing = LinearEasing))
    )
    // With the 2000 ms linear tween, the icon turns at a steady 180 degrees per second.
    Icon(
        painter = painterResource(R.drawable.ic_offline_refresh),
        contentDescription = null,
        modifier = Modifier.rotate(rotation.value),
        tint = color
    )
}
