/*
 * Coroutine body that, when run, sets the given MutableState to initialValue without touching the
 * scope it receives.
 */
package o

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState

internal class ValueSetCoroutine(
    private val initialValue: Float,
    private val state: MutableState<Float>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.value = initialValue
    }
}
