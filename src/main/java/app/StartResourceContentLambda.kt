/*
 * Draws one of two submit-area contents chosen by showSubmit: true gives a full-width box with a
 * white circular progress indicator in its center, false gives full-width, center-aligned text
 * whose string comes from the held Localizer.
 */
package app

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.Modifier
import common.ViewUtils.Localizer

internal class StartResourceContentLambda(private val client: Localizer) {
    @Composable
    operator fun invoke(showSubmit: Boolean) {
        // composition trace event (Content.kt:167)
        if (showSubmit) {
            // Box holding a centered progress indicator.
            val modifier = Modifier.fillMaxWidth()
            Box(modifier, Alignment.TopStart, false) {
                // Applying fillMaxHeight before aspectRatio(1.0f) makes the indicator's width
                // equal its height, so it stays circular however wide the box is.
                val indicatorModifier =
                    Modifier.fillMaxHeight().aspectRatio(1.0f)
                // align is only available inside the Box content lambda, and it centers the
                // indicator despite the box's TopStart default.
                val alignedModifier = indicatorModifier.align(Alignment.Center)
                CircularProgressIndicator(alignedModifier, Color.White)
            }
        } else {
            val modifier = Modifier.fillMaxWidth()
            val label = client.translate("live-stream.polling.submit")
            val textAlign = TextAlign.Center
            Text(
                label,
                modifier,
                textAlign = textAlign,
            )
        }
    }
}
