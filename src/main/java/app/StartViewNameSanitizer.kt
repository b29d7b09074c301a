/*
 * Input-change handler that stores each edit in inputText. While the word-cloud answer bar is
 * shown, it first strips spaces, truncates the text and passes the result to callback; otherwise
 * the text is stored unchanged.
 */
package app

import androidx.compose.runtime.State
import livestream.LivestreamUiState
import o.PollUiState
import o.WordCloudState

internal class StartViewNameSanitizer(
    private val scope: LivestreamUiState,
    private val provider: PollUiState?,
    private val maxLength: State<WordCloudState?>,
    private val callback: Function1<String, Unit>,
) :
    Function1<String, Unit> {
    override fun invoke(text: String) {
        var sanitized = text
        if (scope.showWordCloudAnswerBar) {
            // A null provider or a null wordCloudState counts as not allowing multiple words, so
            // spaces are stripped.
            val flag =
                if (provider != null && provider.wordCloudState?.allowMultipleWords == true) {
                    true
                } else {
                    false
                }
            // Spaces are removed unless the configuration allows them.
            if (!flag) {
                sanitized = sanitized.replace(" ", "")
            }
            // Without a WordCloudState the cap is 30, so a 40-character entry keeps its first 30
            // characters.
            sanitized = sanitized.take(maxLength.value?.maxChars ?: 30)
            callback.invoke(sanitized)
        }
        scope.inputText = sanitized
    }
}
