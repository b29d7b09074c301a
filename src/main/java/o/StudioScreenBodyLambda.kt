/*
 * Lays out the studio screen as a modal bottom sheet over the main content and sizes the sheet
 * from the box's pixel constraints. The body passes its callbacks and state objects on to
 * StudioScreenContentLambda. StudioSheetContentLambda builds StudioSheet at the computed height,
 * and uiState controls whether the sheet is shown.
 */
package o

import common.ViewUtils.Localizer
import android.net.Uri
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Studio screen content inside its BoxWithConstraints: a bottom sheet laid over the screen body.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class StudioScreenBodyLambda(
    private val dropped: LiveStreamColors,
    private val uiState: ModalBottomSheetState,
    private val changed: Int,
    private val success: StudioStateUi,
    private val errors: StudioState,
    private val actions: List<StudioAction>?,
    private val onBack: () -> Unit,
    private val onToggle: (Boolean) -> Unit,
    private val light: () -> Unit,
    private val observeTags: () -> Unit,
    private val it1: () -> Unit,
    private val onTabSelected: () -> Unit,
    private val id: ((String) -> Unit)?,
    private val changed1: Int,
    private val errors1: StudioSettings,
    private val onRate: (String, Boolean) -> Unit,
    private val onSelect: (String) -> Unit,
    private val onEdit: (String) -> Unit,
    private val onImage: (Uri) -> Unit,
    private val onLink: (String) -> Unit,
    private val onText: (String) -> Unit,
    private val onCreate: () -> Unit,
    private val pause: List<StudioItem>,
    private val client: Localizer
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Constraints are in pixels, and this full width is the base for the 16:9 height below.
        val width = scope.constraints.maxWidth.toFloat()
        val density = LocalDensity.current
        // While the video is shown, the sheet only gets the height left beside a full-width 16:9 area
        val sheetHeight = if (success.isVideoShown.value) {
            // For a 1080 by 2340 px box, 1080 * 9 / 16 = 607.5 px, which leaves 1732.5 px; the
            // current density then converts that to dp.
            with(density) { (scope.constraints.maxHeight - width * 9.0f / 16.0f).toDp() }
        } else {
            // With no video, the sheet may take the box's whole height.
            with(density) { scope.constraints.maxHeight.toDp() }
        }

        // The transparent scrim keeps the body visible behind an open sheet; dropped.background
        // must hold at least one color, or indexing its first entry fails.
        ModalBottomSheetLayout(
            sheetContent = { StudioSheetContentLambda(sheetHeight, errors, success, actions)(this) },
            sheetState = uiState,
            sheetBackgroundColor = dropped.background[0],
            sheetContentColor = Color.White,
            scrimColor = Color.Transparent
        ) {
            // Arguments are positional, so their order must match StudioScreenContentLambda's
            // constructor; the new instance is invoked at once.
            StudioScreenContentLambda(
                success, errors, scope, changed, onBack, actions, onToggle, light, observeTags, it1,
                onTabSelected, id, changed1, errors1, onRate, onSelect, onEdit, onImage, onLink, onText,
                onCreate, pause, client
            )()
        }
    }
}

/**
 * Builds the sheet body at full width and a fixed height.
 */
internal class StudioSheetContentLambda(
    private val height: Dp,
    private val errors: StudioState,
    private val success: StudioStateUi,
    private val actions: List<StudioAction>?
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // A null action list is replaced by an empty one, so StudioSheet always receives a list.
        StudioSheet(
            Modifier.fillMaxWidth().height(height),
            errors,
            success,
            actions ?: emptyList()
        )
    }
}
