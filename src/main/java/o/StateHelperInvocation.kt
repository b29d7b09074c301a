package o

class StateHelperInvocation<Key : Any, Value : Any> internal constructor(private val helper: StateHelper<Key, Value>) {

    // Runs the factory held by the helper.
    fun invokeSuspend(): `ConstraintSetForInlineDsl$onCommitAffectingConstrainLambdas$1`<Key, Value> {
        // Same result as helper.invoke(), and it fails the same way if write was never assigned.
        return helper.write.invoke()
    }
}
