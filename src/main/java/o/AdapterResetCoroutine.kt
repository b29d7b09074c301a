// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Coroutine body of arity 2 that empties the screen's adapter and then reloads the screen for the
 * captured label; invoke builds a fresh copy through create and runs it at once.
 */
internal class AdapterResetCoroutine(
    private val dropped: ConversationListScreen,
    private val label: String,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resumption is rethrown here before any screen work happens.
        result.getOrThrow()
        val adapter = ConversationListScreen.getAdapter(dropped)
        // A null adapter skips the clear, but the reload still runs.
        adapter?.clear()
        ConversationListScreen.reload(dropped, label)
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as AdapterResetCoroutine).invokeSuspend(Result.success(Unit))

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        AdapterResetCoroutine(dropped, label, completion as Continuation<Any?>?) as Continuation<Unit>
}
