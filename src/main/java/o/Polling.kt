package o

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import common.AppColors
import common.ViewUtils.Localizer
import o.PollUiState

/**
 * The poll's composables, which the poll pieces of the live stream (o.Poll*Content) call back:
 * the poll with its options, the word cloud, and the countdown.
 */
object Polling {

    /**
     * The poll: a loading row until its options come, else its countdown, the answer-limit hint
     * of a poll with several answers, and its options. A tap on an option changes [selectedIds]
     * (o.PollAnswerToggle) unless the user's answers are in; each option shows its share once
     * the results are out.
     */
    @Composable
    fun showPoll(provider: PollUiState, translations: Localizer, theme: AppColors, selectedIds: MutableList<String>) {
        Column(Modifier.fillMaxWidth()) {
            if (provider.answers.isEmpty()) {
                PollLoadingContent(provider, translations).invoke(this)
                return@Column
            }
            PollDurationContent(provider).invoke(this)
            val multipleChoice = provider.answerLimit > 1
            if (multipleChoice) PollHintRenderer(translations, provider, theme).invoke(this)
            val locked = provider.isAnswersLimitExceeded || provider.blockedUserAnswers.isNotEmpty()
            val results = provider.results?.takeIf { provider.resultsReleased || provider.shouldShowResultsLive }
            for (answer in provider.answers) {
                val chosen = answer.id in provider.userAnswers || answer.id in selectedIds
                Column(
                    Modifier.fillMaxWidth().padding(vertical = 4.dp)
                        .border(1.dp, if (chosen) theme.accent else theme.textColor.copy(alpha = 0.3f), RoundedCornerShape(8.dp))
                        .clickable(enabled = !locked, onClick = PollAnswerToggle(multipleChoice, answer.id in selectedIds, selectedIds, provider, answer))
                        .padding(8.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        PollButtonContentLambda(multipleChoice, chosen, theme).invoke(this)
                        Text(answer.text.orEmpty(), Modifier.weight(1f), theme.textColor)
                        if (results != null) Text("${((results[answer.id] ?: 0f) * 100).toInt()}%", color = theme.textColor)
                    }
                    if (results != null) {
                        LinearProgressIndicator((results[answer.id] ?: 0f).coerceIn(0f, 1f), Modifier.fillMaxWidth().padding(top = 4.dp), theme.accent)
                    }
                }
            }
        }
    }

    /** A word-cloud poll: its countdown (o.WordCloudDurationContent), then its words (o.WordCloudContent) in a frame. */
    @Composable
    fun showWordCloud(provider: PollUiState, theme: AppColors) {
        Column(Modifier.fillMaxWidth()) {
            WordCloudDurationContent(provider).invoke(this)
            Column(Modifier.fillMaxWidth().border(1.dp, theme.textColor.copy(alpha = 0.3f), RoundedCornerShape(8.dp)).padding(8.dp)) {
                WordCloudContent(provider.wordCloudState?.words, provider).invoke(this)
            }
        }
    }

    /** The time left to vote, as minutes and seconds, counting down to the end of voting. */
    @Composable
    fun showPollText(votingOpenedTimestampMillis: Long, countdownMillis: Int) {
        val end = votingOpenedTimestampMillis + countdownMillis
        var now by remember { mutableLongStateOf(System.currentTimeMillis()) }
        LaunchedEffect(end) {
            while (now < end) {
                delay(1000)
                now = System.currentTimeMillis()
            }
        }
        val left = ((end - now).coerceAtLeast(0) + 999) / 1000
        Text("%d:%02d".format(left / 60, left % 60), Modifier.padding(vertical = 8.dp))
    }
}
