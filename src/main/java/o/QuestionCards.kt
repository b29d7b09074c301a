package o

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.state.QnASorting
import com.prirero.holcim19.R
import common.LocalAppColors
import common.LocalContrastModeHelper
import common.LocalAppEnvironment as LocalTranslations
import java.text.DateFormat
import java.util.Date

/** The accent of the live-stream screen: the contrast rules' primary colour. */
@Composable
internal fun qnaAccent(): Color = Color(LocalContrastModeHelper.current.getColor(ContrastModeColor.Primary, android.graphics.Color.BLUE))

/**
 * The header of the Q&A list: "newest" (tapping it again flips between oldest and newest first)
 * and, for staff, "upvotes". The chosen order is drawn in the accent colour.
 */
@Composable
fun SortingSelector(scope: QnAState, isStaff: Boolean) {
    val translations = LocalTranslations.current
    val colors = LocalAppColors.current
    val accent = qnaAccent()
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val byTime = scope.sorting != QnASorting.Upvotes
        Text(
            text = translations.translate("qna.sort_options.newest"),
            modifier = Modifier.clickable {
                scope.sorting = when (scope.sorting) {
                    QnASorting.TimeAscending -> QnASorting.TimeDescending
                    else -> QnASorting.TimeAscending
                }
                scope.flagState.value = false
            },
            color = if (byTime) accent else colors.textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
        if (byTime) {
            Text(
                text = translations.translate(
                    if (scope.sorting == QnASorting.TimeDescending) "qna.sort_direction.newest_top" else "qna.sort_direction.newest_bottom"
                ),
                modifier = Modifier.padding(start = 4.dp),
                color = colors.textColor,
                fontSize = 12.sp,
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_sorting),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colors.textColor,
            )
        }
        if (isStaff) {
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = translations.translate("qna.sort_options.upvotes"),
                modifier = Modifier.clickable {
                    scope.sorting = QnASorting.Upvotes
                    scope.flagState.value = false
                },
                color = if (!byTime) accent else colors.textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

/**
 * One question of the Q&A list: who asked it (or "anonymous"), when, the text, and its upvotes.
 * Tapping the upvotes upvotes the question, or takes the upvote back when [onDownvote] is given
 * and the user has upvoted it; the user's own questions can't be upvoted.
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
    val translations = LocalTranslations.current
    val colors = LocalAppColors.current
    val accent = qnaAccent()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .border(1.dp, colors.textColor.copy(alpha = 0.2f), RoundedCornerShape(8.dp))
            .padding(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = question.participant ?: translations.translate("qna.input.anonymous"),
                    color = colors.textColor,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // sent is in seconds
                Text(
                    text = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(question.sent * 1000L)),
                    color = colors.textColor.copy(alpha = 0.6f),
                    fontSize = 12.sp,
                )
            }
            if (isUpvotingEnabled || isStaff) {
                val own = question.pid != null && question.pid == currentUserId
                val onClick: (() -> Unit)? = when {
                    own || !isUpvotingEnabled -> null
                    hasUpvoted -> onDownvote?.let { { it(question.id) } }
                    else -> { { onUpvote(question.id) } }
                }
                Row(
                    modifier = Modifier
                        .background(colors.backgroundColor, RoundedCornerShape(4.dp))
                        .border(1.dp, if (hasUpvoted) accent else colors.textColor.copy(alpha = 0.4f), RoundedCornerShape(4.dp))
                        .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.thumb_up),
                        contentDescription = "upvote",
                        modifier = Modifier.size(16.dp).padding(end = 4.dp),
                        tint = if (hasUpvoted) accent else colors.textColor,
                    )
                    Text(
                        text = question.upvotes.toString(),
                        color = if (hasUpvoted) accent else colors.textColor,
                        fontSize = 14.sp,
                    )
                }
            }
        }
        Text(
            text = question.question,
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            color = colors.textColor,
        )
    }
}
