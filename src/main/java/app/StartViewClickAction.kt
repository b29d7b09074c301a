/*
 * Click handler that submits the typed input, sending it to onName while the word-cloud answer bar
 * is shown and otherwise to onToggle with enabled's value; the input is cleared afterwards in both
 * cases.
 */
package app

import androidx.compose.runtime.MutableState
import livestream.LivestreamUiState

internal class StartViewClickAction(
    private val scope: LivestreamUiState,
    private val onName: Function1<String, Unit>,
    private val onToggle: Function2<String, Boolean, Unit>,
    private val enabled: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        if (scope.showWordCloudAnswerBar) {
            onName.invoke(scope.inputText)
        } else {
            onToggle.invoke(
                scope.inputText,
                enabled.value,
            )
        }
        scope.inputText = ""
    }
}
