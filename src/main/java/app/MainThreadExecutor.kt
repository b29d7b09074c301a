/*
 * Runs WorkManager's delayed runnables on the main thread, and its companion object holds the
 * Compose UI for a captions bottom sheet. The sheet shows a top bar with a drag handle, a title
 * and a close button, then a scrollable list of caption choices. All sheet state lives in
 * CaptionsState: sheetVisible controls whether the sheet shows, and captionsEnabled decides which
 * row is checked. Choosing a caption or disabling captions also changes the player through
 * captionsController().
 */
package app

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.android.exoplayer2.C.TRACK_TYPE_TEXT
import com.prirero.holcim19.R
import common.LocalTranslations
import androidx.core.os.HandlerCompat
import androidx.work.RunnableScheduler

class MainThreadExecutor:
    RunnableScheduler
{
    // createAsync marks posted messages as asynchronous, so synchronization barriers on the main
    // looper do not hold them back.
    private val handler: Handler = HandlerCompat.createAsync(Looper.getMainLooper())

    // removeCallbacks matches by instance, so only pending posts of this exact Runnable object are
    // dropped.
    override fun cancel(runnable: Runnable)
        { handler.removeCallbacks(runnable) }

    override fun scheduleWithDelay(delayMillis: Long, runnable: Runnable)
        { handler.postDelayed(runnable, delayMillis) }

    companion object
    {
        @JvmStatic
        @Composable
        fun CaptionsBottomSheet(modifier: Modifier, sheetScope: ColumnScope, scope: CaptionsState, captions: List<CaptionOption>)
        {
            Column(modifier)
            {
                // Keyed on scope, so the same lambda is kept across recompositions and rebuilt
                // only when scope changes.
                val dismiss = remember(scope) { { scope.sheetVisible.value = false }}
                sheetScope.BottomSheetTopBar(dismiss)
                // weight(1f) gives the list the height left under the top bar, and only this box
                // scrolls, so the bar stays fixed.
                Box(Modifier.weight(1f).verticalScroll(rememberScrollState()))
                {
                    Captions(scope, captions)
                }
            }
        }

        @JvmStatic
        @Composable
        fun ColumnScope.BottomSheetTopBar(onDismiss: () -> Unit)
        {
            val color = LocalTheme.current.palette
            val strings = LocalTranslations.current
            Column(Modifier.fillMaxWidth())
            {
                // drag handle
                Box(Modifier.align(Alignment.CenterHorizontally).padding(8.dp).height(4.dp).width(80.dp).background(color[0].color, RoundedCornerShape(50)))
                // Title is centred across the full width, with the close button pinned to the end
                // of the same ItemSize-high row.
                Box(Modifier.fillMaxWidth().height(ItemSize))
                {
                    Text(strings.translate("captions.title"), Modifier.align(Alignment.Center), color[0].color)
                    IconButton(onClick = onDismiss, modifier = Modifier.align(Alignment.CenterEnd))
                    {
                        Icon(painterResource(R.drawable.close), "close", tint = color[0].color)
                    }
                }
                Divider(color = color[2].color, thickness = 0.5.dp)
            }
        }

        @JvmStatic
        @Composable
        fun Captions(scope: CaptionsState, captions: List<CaptionOption>)
        {
            // buildUpon copies the current track selection parameters, so only the text-track
            // overrides are cleared and other settings stay. This path leaves the sheet open.
            val disable = remember(scope)
            {
                {
                    scope.captionsEnabled.value = false
                    captionsController().player.run {
                        setTrackSelectionParameters(trackSelectionParameters.buildUpon().clearOverridesOfType(TRACK_TYPE_TEXT).build())
                    }
                }
            }
            // Sets the enabled flag before delegating, so the chosen row shows as checked on
            // recomposition.
            val select = remember(scope) {
                { caption: CaptionOption ->
                    scope.captionsEnabled.value = true
                    captionsController().select(caption)
                }
            }
            Column()
            {
                CaptionButton(LocalTranslations.current.translate("captions.disable"), !scope.captionsEnabled.value, { disable() })
                for(caption in captions)
                    // Label falls back from title to name to an empty string. A caption is checked
                    // only when captions are on and caption.enabled is true, so with captions off
                    // every option is unchecked. Choosing one also hides the sheet.
                    CaptionButton(
                        caption.title ?: caption.name ?: "",
                        scope.captionsEnabled.value && caption.enabled,
                        { select(caption); scope.sheetVisible.value = false }
                    )
            }
        }

        @JvmStatic
        @Composable
        fun CaptionButton(text: String, selected: Boolean, onClick: () -> Unit)
        {
            // The selected row is disabled so it can't be clicked again. The disabled colours
            // equal the enabled ones so it isn't greyed out.
            TextButton(
                onClick,
                enabled = !selected,
                elevation = null,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent,
                    contentColor = LocalTheme.current.palette[0].color,
                    disabledBackgroundColor = Color.Transparent,
                    disabledContentColor = LocalTheme.current.palette[0].color
                ),
                contentPadding = PaddingValues()
            )
            {
                // A fixed ItemSize square is reserved even without the check icon, so every label
                // starts at the same offset.
                Box(Modifier.height(ItemSize).width(ItemSize), contentAlignment = Alignment.Center)
                {
                    if(selected)
                        Icon(painterResource(R.drawable.check), "selected")
                }
                // weight(1f) lets the label fill the rest of the button's row.
                Text(text, Modifier.weight(1f))
            }
        }
    }

}
