/*
 * Wraps a back-pressed callback as a Function0 that forwards each invocation to it unchanged.
 */
package app

import kotlin.jvm.functions.Function0

internal class StartResourceAction(private val backPressedAction: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        backPressedAction()
    }
}
