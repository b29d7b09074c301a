package o

/** The Q&A tab's state (o.StopResourceWithError.QnA): its content, the Q&A data once the stream has Q&A. */
class QnaState(val content: QnaUiState?)

/** The poll tab's state (o.StopResourceWithError.Poll): the poll, and as its text the poll's question. */
class ResourceProvider(val poll: PollUiState) {
    val text: String?
        get() = poll.question
}

/** The translations tab's state (o.StopResourceWithError.Translations). */
class TranslationsUiState
