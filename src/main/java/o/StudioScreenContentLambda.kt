package o

import android.net.Uri
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.android.exoplayer2.Tracks
import common.LocalAppColors
import common.ViewUtils.Localizer
import livestream.LivestreamUiState

/** The stream with its player as the studio screen (o.StudioScreenBodyLambda) reads it. */
typealias StudioState = ResultState.Live

/** A subtitle track of the stream's player, as the studio screen's sheet lists it. */
typealias StudioAction = Tracks.Group

/** The studio screen's scaffold (its snackbar). */
typealias StudioSettings = ScaffoldState

/** A tab of the studio screen's pager. */
typealias StudioItem = LiveStreamTab

/** The screen's state, and whether the stream's video is shown (which leaves the sheet the height below a 16:9 video). */
class StudioStateUi(val ui: LivestreamUiState, val isVideoShown: State<Boolean>)

/** The studio screen's sheet: the stream's subtitle tracks (the first commit's captions sheet, app.MainThreadExecutor). */
@Composable
internal fun StudioSheet(modifier: Modifier, live: StudioState, state: StudioStateUi, tracks: List<StudioAction>) {
    Column(modifier) { CaptionsSheet(this, tracks, state.ui) }
}

/**
 * The studio screen's body under its sheet (o.StudioScreenBodyLambda): the back arrow, the player when the video is shown, then
 * the viewers, the question being answered and the tabs' pager with its input ([tabs]).
 */
internal class StudioScreenContentLambda(
    private val state: StudioStateUi,
    private val live: StudioState,
    private val scope: BoxWithConstraintsScope,
    private val changed: Int,
    private val onBack: () -> Unit,
    private val tracks: List<StudioAction>?,
    private val onControlsVisibilityChange: (Boolean) -> Unit,
    private val onToggleRotation: () -> Unit,
    private val onSubtitlesClick: () -> Unit,
    private val onStop: () -> Unit,
    private val onReady: () -> Unit,
    private val onAskQuestion: ((String) -> Unit)?,
    private val changed1: Int,
    private val scaffoldState: StudioSettings,
    private val onSendAnswer: (String, Boolean) -> Unit,
    private val onAnswerChange: (String) -> Unit,
    private val onSubmitAnswer: (String) -> Unit,
    private val onOpenUri: (Uri) -> Unit,
    private val onOpenLink: (String) -> Unit,
    private val onSendMessage: (String) -> Unit,
    private val onSubmitPending: () -> Unit,
    private val tabs: List<StudioItem>,
    private val client: Localizer,
) {
    @Composable
    operator fun invoke() {
        val ui = state.ui
        Scaffold(scaffoldState = scaffoldState, backgroundColor = Color.Transparent) { padding ->
            Column(Modifier.fillMaxSize().padding(padding)) {
                IconButton(onClick = onBack) { StudioBackButtonLambda(client)() }
                val url = live.stream.url
                if (state.isVideoShown.value && url != null) {
                    LivePlayer(url, Modifier.fillMaxWidth().aspectRatio(16f / 9f))
                    PlayerButtons(ui, onSubtitlesClick, onToggleRotation, onStop)
                } else if (!live.started) {
                    Text(
                        client.translate("live-stream.countdown.intro_message"),
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        color = LocalAppColors.current.textColor,
                    )
                }
                LiveStreamPanels(live.stream, live.question, live.poll, tabs, ui, onSendAnswer, onAnswerChange, onSubmitAnswer, onSubmitPending, onAskQuestion, onSendMessage, onOpenUri, onOpenLink)
                ClappingBox(Modifier.align(Alignment.End), remember { clapsState(live.stream.clapping) }, live.stream.id, state.isVideoShown.value)
            }
        }
    }
}
