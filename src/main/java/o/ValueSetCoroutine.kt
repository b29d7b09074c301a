package o

import kotlinx.coroutines.CoroutineScope

internal class ValueSetCoroutine(
    private val initialValue: Float,
    private val state: AnimatedInt<Float>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Sets state to initialValue once when launched; the scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        state.update(initialValue)
    }
}
