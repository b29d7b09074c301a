/*
 * Builds a callback that writes each received boolean into the given state.
 */
package o

import androidx.compose.runtime.MutableState

internal fun BooleanSetterLambda(
    target: MutableState<Boolean>
): (Boolean) -> Unit {
    return { target.value = it }
}
