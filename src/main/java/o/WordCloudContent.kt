package o

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.prirero.android.ui.livestream.model.WordCloudEntry
import o.PollUiState
import o.WordCloudComponents.Companion.WordCloud

/**
 * Column holding the word cloud: the entries sorted by votes, drawn in the poll's colours.
 */
class WordCloudContent(
    private val entries: List<WordCloudEntry>?,
    private val provider: PollUiState,
) {

    @Composable
    operator fun invoke(row: ColumnScope) {
        // composition trace event (Polling.kt:213)
        val modifier = Modifier
        Column(modifier) {
            // A null list and an empty list both skip the cloud, so the column is left empty.
            val shown = entries?.takeIf { it.isNotEmpty() }
            if (shown != null) {
                // Without a word-cloud state, the cloud gets an empty colour list instead of null.
                val words = provider.wordCloudState?.colors ?: emptyList()
                WordCloud(
                    shown.sortedWith(ComparatorWordCount()),
                    words,
                )
            }
        }
    }
}
