package o

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import o.PollUiState

class PollDurationContent(
    private val flagProvider: PollUiState
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) {
        // composition trace event (Polling.kt:291)
        val pollText = flagProvider.pollCountdownState
        // When pollText is null nothing is composed; otherwise the voting start and the countdown
        // go to showPollText together.
        if (pollText != null) {
            Polling.showPollText(pollText.votingOpenedTimestampMillis, pollText.countdownMillis)
        }
    }
}
