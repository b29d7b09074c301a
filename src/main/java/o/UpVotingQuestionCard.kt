package o

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.prirero.android.ui.livestream.model.Question
import common.Questions

/**
 * One question of the Q&A list (o.QuestionList), drawn as the question row (common.Questions):
 * its upvotes are tappable while upvoting is on, and tapping them again takes the upvote back
 * when [onDownvote] is given.
 */
@Composable
fun UpVotingQuestionCard(
    modifier: Modifier = Modifier,
    question: Question,
    hasUpvoted: Boolean,
    currentUserId: String,
    isUpvotingEnabled: Boolean,
    isStaff: Boolean,
    onUpvote: (String) -> Unit,
    onDownvote: ((String) -> Unit)?,
) {
    Questions.QuestionRow(
        question = question,
        questionHasBeenAnswered = false,
        localUserId = currentUserId,
        modifier = modifier,
        voteQuestion = isUpvotingEnabled,
        hasVoted = hasUpvoted,
        votedCallback = {},
        liveStreamUpdateCallback = if (!isUpvotingEnabled) null else if (hasUpvoted) onDownvote else onUpvote,
    )
}
