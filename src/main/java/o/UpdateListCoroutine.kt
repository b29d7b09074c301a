/*
 * Replaces the list in the holder's current state and keeps its other fields as they are.
 */
package o

internal suspend fun UpdateListCoroutine(prop: ScreenStateHolder, value: List<Any?>) {
    prop.updateState(prop.state.copy(list = value))
}
