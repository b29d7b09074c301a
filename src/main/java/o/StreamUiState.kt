/*
 * Models the stream screen as a closed set of three states: nothing, a studio stream with playback
 * details, or a streamless view with only interactive panels, so a when over it must handle each
 * variant.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.navdoc.WebViewNavDoc

sealed interface StreamUiState {
    object None : StreamUiState

    data class Studio(
        val id: String,
        val url: String,
        val isPlayable: Boolean,
        val claps: Boolean,
        val navDoc: WebViewNavDoc?,
        val streamState: LiveStream.State,
        val preOrPostLive: Boolean,
        val startTime: Long,
        val qnaUiState: QnaUiState?,
        val interactionsUiState: InteractionsUiState?,
        val pollUiState: PollUiState?,
        val translationUiState: TranslationUiState?,
        val cookies: Map<String, Any?>?,
        val shouldShowUserInitials: Boolean,
        val hasLoadedInitialState: Boolean,
        val isThirdParty: Boolean,
        val isVod: Boolean
    ) : StreamUiState {
        /**
         * Computed at construction from the constructor values, including on copy, and true when
         * any of these five nullable values is non-null, for example when only pollUiState is set.
         */
        val hasUiState: Boolean =
            navDoc != null || pollUiState != null || qnaUiState != null || interactionsUiState != null || translationUiState != null
    }

    /**
     * Unlike Studio, it carries no url, playback or stream-state fields, and claps defaults to
     * false.
     */
    data class StreamLess(
        val id: String,
        val claps: Boolean = false,
        val navDoc: WebViewNavDoc?,
        val qnaUiState: QnaUiState?,
        val interactionsUiState: InteractionsUiState?,
        val pollUiState: PollUiState?,
        val translationUiState: TranslationUiState?,
        val shouldShowUserInitials: Boolean,
        val hasLoadedInitialState: Boolean
    ) : StreamUiState
}
