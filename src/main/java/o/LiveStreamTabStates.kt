package o

import com.prirero.android.ui.livestream.model.Question

/**
 * The Q&A tab's state (o.LiveStreamTab.QnA): its content, the Q&A data once the stream has Q&A,
 * the signed-in user's id, a new question offered for upvoting on top of the list, and whether the
 * list offers its sort options, upvotes among them (the question list's isStaff, the sorting row's
 * showSortOptions): no user role reaches the app, so they follow the stream's upvoting. The tab's page
 * (app.EmptyMemoryCache.ComposableForTab) reads the content's questions, in order and by upvotes, the
 * ids the user upvoted and the empty list's text.
 */
class QnaState(
    val content: QnaUiState?,
    val userId: String = "",
    val question: Question? = null,
    val isEnabled: Boolean = content?.upvotingEnabled == true,
) {
    val questions: List<Question> get() = content?.questions.orEmpty()
    val details: List<Question> get() = content?.questionsSortedByUpvotes.orEmpty()
    val labels: List<String> get() = content?.upvotedQuestionsIds.orEmpty()
    val primaryText: String get() = content?.emptyString.orEmpty()
    val secondaryText: String get() = userId
}

/** The poll tab's state (o.LiveStreamTab.Poll): the poll, and as its text the poll's question. */
class ResourceProvider(val poll: PollUiState) {
    val text: String?
        get() = poll.question
}

/** The translations tab's state (o.LiveStreamTab.Translations): the address of the translations page. */
class TranslationsUiState(private val address: String? = null) {
    fun url(): String? = address
}
