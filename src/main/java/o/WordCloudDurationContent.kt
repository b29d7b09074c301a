package o

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import o.PollUiState

/**
 * Shows the poll's countdown, if the poll has one.
 */
class WordCloudDurationContent(
    private val provider: PollUiState,
) {

    @Composable
    operator fun invoke(row: ColumnScope) {
        // composition trace event (Polling.kt:166)
        val info = provider.pollCountdownState
        // A null countdown emits nothing. The voting start and the countdown are passed to
        // showPollText unchanged.
        if (info == null) return
        Polling.showPollText(info.votingOpenedTimestampMillis, info.countdownMillis)
    }
}
