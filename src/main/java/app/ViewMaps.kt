package app

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.NamedValue.Companion.Content as StreamLessContent
import common.LocalTranslations
import common.ViewUtils.Localizer
import livestream.LivestreamUiState
import o.LiveStreamTab

/**
 * The live stream's screen for a session without a video (R8 had merged a copy of androidx.transition's
 * TransitionValuesMaps into this class; it stands in app/TransitionValuesMaps.kt, out of the build).
 */
class ViewMaps {
    companion object {
        @JvmStatic
        @Composable
        fun StreamLessScreen(
            state: StreamLessModel.State,
            scope: LivestreamUiState,
            startResourceAction: ScaffoldState,
            onAction: Function0<Unit>,
            onAction1: Function2<String, Boolean, Unit>,
            onAction2: Function1<String, Unit>,
            onAction3: Function1<String, Unit>,
            onAction4: Function1<Uri, Unit>,
            onAction5: Function1<String, Unit>,
            onAction6: Function1<String, Unit>,
            onAction7: Function1<String, Unit>?,
            onAction8: Function0<Unit>
        ) {
            // Only the options present in the state are listed, in this order
            val options = mutableListOf<LiveStreamTab>()
            // When every field is null the list stays empty and the title falls back to an empty
            // string.
            state.primary?.let { options.add(LiveStreamTab.Session(it)) }
            state.session?.let { options.add(LiveStreamTab.QnA(it.qna)) }
            state.resource?.let { options.add(LiveStreamTab.Poll(o.ResourceProvider(it))) }
            state.secondary?.let { options.add(LiveStreamTab.Viewers(it)) }
            state.extra?.let { options.add(LiveStreamTab.Translations(it)) }
            val playbackState: PagerStateHolder = rememberContentState()
            val localRadioProvider: Localizer = LocalTranslations.current
            // The title is only shown when there is exactly one option
            val bestMediaId: String = if (options.size == 1) localRadioProvider.translate(options.first().title) else ""
            val modifier = Modifier.fillMaxSize()
            // onAction reaches only the top bar as its onBack handler; the numbered callbacks all
            // go to the content.
            Scaffold(modifier, startResourceAction, { TopBar(bestMediaId, onBack = onAction) }) {
                // The Box reuses the same screen-size modifier given to Scaffold.
                Box(modifier) {
                    // session and resource arrive both as their own arguments and, when non-null,
                    // inside options.
                    StreamLessContent(
                        state.isLoading,
                        Modifier.fillMaxSize(),
                        state.session,
                        state.interaction,
                        null,
                        false,
                        scope,
                        playbackState,
                        onAction1,
                        onAction2,
                        onAction3,
                        onAction4,
                        onAction5,
                        onAction6,
                        onAction7,
                        onAction8,
                        options,
                        true,
                        state.isExpanded
                    )
                }
            }
        }
    }
}
