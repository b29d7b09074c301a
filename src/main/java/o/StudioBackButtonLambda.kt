/*
 * Draws a black back-arrow icon and handles no clicks itself.
 */
package o

import common.ViewUtils.Localizer
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class StudioBackButtonLambda(
    private val client: Localizer
) {
    @Composable
    operator fun invoke() {
        // The content description comes from client.translate with the key general.back, so screen
        // readers get localized text.
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = client.translate("general.back"),
            tint = Color.Black
        )
    }
}
