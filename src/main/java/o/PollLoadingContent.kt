/*
 * Renders a rounded, coloured banner row inside a column, showing a localized loading message
 * picked from two flags of the PollUiState. The flags are read and the text resolved through the
 * Localizer on each composition, before the row is laid out. The row holds a fixed icon, an 8 dp
 * gap and the message in dark grey.
 */
package o

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Modifier
import common.ViewUtils.Localizer
import com.prirero.holcim19.R
import o.PollUiState

class PollLoadingContent(
    private val flagProvider: PollUiState,
    private val strings: Localizer
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) {
        // composition trace event (Polling.kt:258)
        // The live-results message appears only when live results are enabled and released (a
        // poll whose results are hidden has neither). If either check fails, the generic loading
        // text is shown.
        val result: String = if (flagProvider.shouldShowResultsLive && flagProvider.resultsReleased) {
            strings.translate("live-stream.polling.loading_results_live")
        } else {
            strings.translate("live-stream.polling.loading")
        }
        // Modifier order sets the layout. The first padding adds 16 dp above the background, so
        // that gap stays outside the rounded shape. heightIn caps everything after it at 44 dp.
        // The last 8 dp padding sits inside the background, so content gets at most 44 - 8 - 8 =
        // 28 dp of height.
        val modifier = Modifier.fillMaxWidth()
            .padding(top = Dp(16.0f))
            .heightIn(max = Dp(44.0f))
            .background(colorResource(2131099800), RoundedCornerShape(Dp(8.0f)))
            .padding(Dp(8.0f))
        val verticalAlignment = Alignment.CenterVertically

        // Arrangement.Start packs icon, gap and text from the leading edge. CenterVertically
        // centres them within the banner height.
        Row(modifier, Arrangement.Start, verticalAlignment) {
        // Row content: icon, spacer and loading text
        val painter = painterResource(R.drawable.ic_polling_correct)
        // Color.Unspecified leaves the drawable's own colours as they are instead of tinting it.
        Icon(painter, "", tint = Color.Unspecified)
        Spacer(
            Modifier.width(Dp(8.0f))
        )
        Text(
            result,
            // ARGB 0xFF4A4A4A
            color = Color(0xFF4A4A4A),
        )
        }
    }
}
