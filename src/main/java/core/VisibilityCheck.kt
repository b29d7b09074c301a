package core

import androidx.compose.animation.EnterExitState
import kotlin.jvm.internal.Lambda

internal class VisibilityCheck(
    @JvmField internal val transition: StateTransition<EnterExitState>,
) : Lambda<Any?>(0), Function0<Any?> {

    // True while either the current or the target state is visible
    override fun invoke(): Any? {
        // Checking both states keeps content visible while an exit is still animating and as soon
        // as an entry is targeted.
        return (transition.currentStateHolder.state as ValueState<*>).currentValue() == EnterExitState.Visible ||
            (transition.targetState as ValueState<*>).currentValue() == EnterExitState.Visible
    }
}
