/*
 * Shows the live Q&A questions: an empty-state message when there are none, or else an optional
 * pinned card above a lazy list made of a sorting header and one card per question. Both the list
 * and the auto-scroll check read `scope.sorting`, which this function may also overwrite. The
 * auto-scroll runs when the question ids or the sort change. It follows new questions only while
 * the list is already at the end where new questions appear.
 */
package o

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.state.QnASorting
import com.prirero.holcim19.R
import common.LocalAppColors
import common.LocalThemeColors
import common.LocalTranslations

@Composable
fun QuestionList(
    modifier: Modifier = Modifier.fillMaxSize(),
    questions: List<Question>,
    sortedQuestions: List<Question>,
    upvotingsQuestionIds: List<String>,
    emptySubtitle: String,
    currentUserId: String,
    onQuestionUpvote: (String) -> Unit,
    onQuestionDownvote: ((String) -> Unit)?,
    upvotingNewQuestion: Question?,
    isUpvotingEnabled: Boolean,
    isStaff: Boolean,
    lazyListState: LazyListState,
    scope: QnAState,
) {
    // Non-staff users fall back from upvote sorting to oldest first.
    if (!isStaff && scope.sorting == QnASorting.Upvotes) {
        // This write happens during composition and before the sort below reads `scope.sorting`,
        // so a non-staff user never gets the presorted upvote order.
        scope.sorting = QnASorting.TimeAscending
    }

    val colors = LocalAppColors.current
    val translations = LocalTranslations.current

    // Only `questions` decides the empty state. If it is empty, the empty state shows even when
    // `sortedQuestions` has entries.
    if (questions.isEmpty()) {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val emptyTitle = translations.translate("qna.empty_title")
            Icon(
                painter = painterResource(id = R.drawable.ic_empty_qna),
                contentDescription = "",
                modifier = Modifier.size(32.dp),
                tint = colors.textColor,
            )

            Spacer(modifier = Modifier.size(8.dp))

            Text(
                text = emptyTitle,
                color = colors.textColor,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.size(8.dp))
            Text(
                text = emptySubtitle,
                color = colors.textColor,
                textAlign = TextAlign.Center
            )
        }
    } else {
        Column {
            // The pinned card sits outside the LazyColumn, so it stays above the list and does not
            // scroll. Its upvoted state is looked up by id, the same way as for the list rows.
            if (upvotingNewQuestion != null) {
                val upvotingModifier = Modifier.padding(horizontal = 10.dp)

                val hasUpvotedThisQuestion = upvotingsQuestionIds.contains(upvotingNewQuestion.id)
                UpVotingQuestionCard(
                    modifier = upvotingModifier,
                    question = upvotingNewQuestion,
                    hasUpvoted = hasUpvotedThisQuestion,
                    currentUserId = currentUserId,
                    isUpvotingEnabled = isUpvotingEnabled,
                    isStaff = isStaff,
                    onUpvote = onQuestionUpvote,
                    onDownvote = onQuestionDownvote,
                )
            }

            // Upvote order arrives presorted; time orders are sorted here.
            val sorting = scope.sorting
            // Keying on `sorting` makes a sort change rebuild the list. `sortedWith` is stable, so
            // questions with equal `sent` keep their input order. For example, `sent` values 3, 1,
            // 2 become 1, 2, 3 when ascending and 3, 2, 1 when descending.
            val sortedIndexedQuestions = remember(questions, sortedQuestions, sorting) {
                when (scope.sorting) {
                    QnASorting.Upvotes -> sortedQuestions
                    QnASorting.TimeDescending -> questions.sortedWith(compareByDescending { it.sent })
                    QnASorting.TimeAscending -> questions.sortedWith(compareBy { it.sent })
                }
            }

            LazyColumn(state = lazyListState) {
                // The header is item 0, so every question's list index is one more than its
                // position in `sortedIndexedQuestions`.
                item {
                    QuestionListContent(scope, isStaff, LocalThemeColors.current)(this)
                }
                // Rows are keyed by question id, so each row keeps its item state when the order
                // changes. Compose requires these keys to be unique within the list.
                items(sortedIndexedQuestions, key = { it.id }) { question ->
                    UpVotingQuestionCard(
                        question = question,
                        hasUpvoted = upvotingsQuestionIds.contains(question.id),
                        currentUserId = currentUserId,
                        isUpvotingEnabled = isUpvotingEnabled,
                        isStaff = isStaff,
                        onUpvote = onQuestionUpvote,
                        onDownvote = onQuestionDownvote,
                    )
                }
            }

            // Index 0 is the sorting header, so the last question sits at questions.size.
            val shouldScrollToLast = derivedStateOf {
                // Both indices are -1 when nothing is laid out. That keeps the comparisons below
                // false for those cases.
                val firstVisibleIndex = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: -1
                val lastVisibleIndex = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                // Nothing laid out yet although there are questions
                (lazyListState.layoutInfo.visibleItemsInfo.isEmpty() && questions.isNotEmpty()) ||
                    // Oldest first and the list is showing its last question
                    (scope.sorting == QnASorting.TimeAscending && questions.isNotEmpty() &&
                        lastVisibleIndex > 0 && lastVisibleIndex == questions.size) ||
                    // Newest first and the list is showing its first question
                    (scope.sorting == QnASorting.TimeDescending && questions.isNotEmpty() &&
                        firstVisibleIndex == 1)
            }

            // Using the id list as the effect key restarts the effect when questions are added,
            // removed or reordered, but not when other fields of a question change.
            val questionIds = questions.map { it.id }

            LaunchedEffect(questionIds, scope.sorting) {
                // If the user has scrolled away from the tracked end, the list is left where it
                // is.
                if (!shouldScrollToLast.value) {
                    return@LaunchedEffect
                }
                when (scope.sorting) {
                    // Newest first scrolls to item 0, the header, so the newest question sits
                    // right below it.
                    QnASorting.TimeDescending -> lazyListState.animateScrollToItem(0)
                    // Oldest first scrolls to the last question. With 5 questions, that is item 5.
                    QnASorting.TimeAscending -> lazyListState.animateScrollToItem(questions.size)
                    else -> Unit
                }
            }
        }
    }
}
