package app

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.prirero.android.ui.livestream.model.Question
import livestream.LivestreamUiState
import o.QnAState
import o.QuestionList

/** The Q&A tab's page (app.EmptyMemoryCache.ComposableForTab). */
object QuestionsContent {
    /**
     * The first commit's question list (o.QuestionList) over the tab's questions, in the sorting
     * the screen's state keeps: a sorting chosen in the list is kept there.
     */
    @Composable
    fun Content(
        modifier: Modifier?,
        questions: List<Question>,
        sortedQuestions: List<Question>,
        upvotedQuestionIds: List<String>,
        emptySubtitle: String,
        currentUserId: String,
        onQuestionUpvote: (String) -> Unit,
        onQuestionDownvote: ((String) -> Unit)?,
        upvotingNewQuestion: Question?,
        isUpvotingEnabled: Boolean,
        isStaff: Boolean,
        lazyListState: LazyListState,
        scope: LivestreamUiState,
    ) {
        val sorting = remember { QnAState(scope.qnaSorting) }
        LaunchedEffect(sorting.sorting) { scope.qnaSorting = sorting.sorting }
        QuestionList(
            modifier ?: Modifier.fillMaxSize(),
            questions,
            sortedQuestions,
            upvotedQuestionIds,
            emptySubtitle,
            currentUserId,
            onQuestionUpvote,
            onQuestionDownvote,
            upvotingNewQuestion,
            isUpvotingEnabled,
            isStaff,
            lazyListState,
            sorting,
        )
    }
}
