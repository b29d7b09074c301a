/*
 * Acts as a function that passes each call on to the write function, which must be assigned before
 * invoke runs.
 */
package o

import kotlinx.coroutines.CoroutineDispatcher

class StateHelper<Key : Any, Value : Any> : () -> `ConstraintSetForInlineDsl$onCommitAffectingConstrainLambdas$1`<Key, Value> {
    lateinit var dispatcher: CoroutineDispatcher
    /**
     * If it is never assigned, invoke throws UninitializedPropertyAccessException.
     */
    internal lateinit var write: () -> `ConstraintSetForInlineDsl$onCommitAffectingConstrainLambdas$1`<Key, Value>
        internal set

    override fun invoke(): `ConstraintSetForInlineDsl$onCommitAffectingConstrainLambdas$1`<Key, Value> {
        return write.invoke()
    }
}
