/*
 * Models the tabs of a live-stream screen as a closed set of variants. Each variant sets a
 * translation key for its title, a drawable for its icon, and whether a dot marker shows.
 */
package o

import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.holcim19.R

/**
 * The title is a translation key, not display text, and showDot defaults to false.
 */
sealed class LiveStreamTab(
    val title: String,
    var icon: Int,
    val showDot: Boolean = false
) {
    /**
     * The dot shows only while the Q&A state's content is non-null.
     */
    data class QnA(val qna: QnaState) :
        LiveStreamTab(
            "qna.title",
            R.drawable.live_session_qna,
            qna.content != null
        )

    data class Viewers(val interactionUiState: InteractionUiState) :
        LiveStreamTab(
            "viewers.title",
            R.drawable.live_session_viewers
        )

    data class Translations(val translationsUiState: TranslationsUiState) :
        LiveStreamTab(
            "live-stream.translations_tab.tab_name",
            R.drawable.live_session_translations
        )

    /**
     * The dot shows when the poll's text is neither null nor empty.
     */
    data class Poll(val poll: ResourceProvider) :
        LiveStreamTab("live-stream.polling.title", R.drawable.live_session_poll, !poll.text.isNullOrEmpty())

    data class Session(val navDoc: WebViewNavDoc) :
        LiveStreamTab("session_detail.title", R.drawable.live_session_details)
}
