package core

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class VisibilityCollector(@JvmField internal val target: MutableState<Boolean>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null or non-Boolean emission throws before the target is updated.
        val booleanValue = value as Boolean
        target.update(booleanValue)
    }
}

/** Sets the state's value: the form the collector calls. */
internal fun <T> MutableState<T>.update(value: T) {
    this.value = value
}
