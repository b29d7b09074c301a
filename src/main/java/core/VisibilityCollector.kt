package core

import kotlinx.coroutines.flow.FlowCollector

class VisibilityCollector(@JvmField internal val target: MutableValue<Boolean>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null or non-Boolean emission throws before the target is updated.
        val booleanValue = value as Boolean
        target.update(booleanValue)
    }
}
