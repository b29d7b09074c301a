package common

import androidx.compose.runtime.Composable
import com.prirero.android.ui.livestream.model.Question
import o.QuestionComposables

/**
 * The upvote control of a question row (Questions.QuestionRow): the question's upvotes, in the
 * accent colour once the user has voted, and tappable when [onVote] is given; an answered
 * question shows none.
 */
@Composable
fun VoteControl(hasVoted: Boolean, question: Question, questionHasBeenAnswered: Boolean, onVote: ((String) -> Unit)?) {
    QuestionComposables.UpvoteButton(!questionHasBeenAnswered, question, hasVoted, onVote)
}
