/*
 * Draws one pager tab as a composable: a label whose text comes from client.describe(event.title),
 * colored by state, and an optional red dot in the top-end corner whose alpha pulses without end.
 * All inputs are private vals fixed per instance, so a change in loading, ended or the tab needs a
 * new instance.
 */
package o

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import common.AppColors
import common.ViewUtils.Localizer
import o.LiveStreamTab

internal class PagerContentLambda(private val client: Localizer,
                                  private val event: LiveStreamTab,
                                  private val loading: Boolean,
                                  private val ended: Boolean,
                                  private val colors: AppColors) {

    @Composable
    operator fun invoke() {
        // composition trace (Pager.kt:141)
        Box(androidx.compose.ui.Modifier) {
            // Label text
            val textModifier = androidx.compose.ui.Modifier.padding(horizontal = 8.dp, vertical = 0.dp)
            val text = client.describe(event.title)
            // Loading takes precedence over ended, so loading and ended both true still gives
            // white; the fixed literal color is used only when both are false.
            val color: Color = if (loading) {
                Color.White
            } else if (ended) {
                colors.color
            } else {
                Color(0xFF7D8082)
            }
            Text(text, textModifier, color)

            // Endlessly reversing float animation used as the marker's alpha
            val transition = rememberInfiniteTransition()
            // One pass runs 1500 ms linearly from 0 to 1, then Reverse plays it back from 1 to 0,
            // so a full fade in and out takes 3000 ms.
            val animationSpec = infiniteRepeatable<Float>(tween(1500, 0, LinearEasing), RepeatMode.Reverse)
            // The transition is created before the condition below, so it runs even when no dot is
            // drawn.
            val alpha = transition.animateFloat(0.0f, 1.0f, animationSpec)

            // Marker drawn only for items that are not ended and have an action
            if (!ended && event.showDot) {
                // align is available because this runs inside the Box scope; the dot is an 8 dp
                // square pinned to the top-end corner.
                val markerModifier = androidx.compose.ui.Modifier.align(Alignment.TopEnd).size(8.dp)
                // Clipping before background makes the rectangle fill appear as a circle; with
                // background first, the whole square would be painted.
                val clippedModifier = markerModifier.clip(CircleShape)
                Box(clippedModifier.background(Color.Red.copy(alpha = alpha.value), RectangleShape))
            }
        }
    }
}
