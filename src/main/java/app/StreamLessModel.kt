package app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.livestream.model.Interaction
import common.LocalAppColors
import o.InteractionUiState
import o.PollUiState
import o.TranslationsUiState
import shared.NavigationTopBar

/** What the stream-less live-stream screen (app.ViewMaps.StreamLessScreen) shows. */
class StreamLessModel {
    /**
     * A session without a video (o.ResultState.Static): the data of its tabs (o.LiveStreamTab) in their order, session
     * details, Q&A, poll, viewers and translations, each tab shown when it has data; the poll's interaction (the content pager's);
     * whether the stream is live, and whether its questions take upvotes.
     */
    interface State {
        val primary: WebViewNavDoc?
        val session: LiveStreamInfo?
        val resource: PollUiState?
        val secondary: InteractionUiState?
        val extra: TranslationsUiState?
        val interaction: Interaction?
        val isLoading: Boolean
        val isExpanded: Boolean
    }
}

/** The pager's state of the stream-less screen, kept across compositions. */
@Composable
internal fun rememberContentState(): PagerStateHolder = remember { PagerStateHolder() }

/** The stream-less screen's top bar: the title, and a back arrow that runs [onBack]. */
@Composable
internal fun TopBar(title: String, onBack: () -> Unit) {
    val colors = LocalAppColors.current
    NavigationTopBar(title, colors.backgrounds[0].color, colors.foregrounds[0].color, onBack)
}
