/*
 * State holder whose single mutable state field starts from StateValue's initial value, wrapped
 * via StateValue.of.
 */
package core

import androidx.compose.animation.EnterExitState

class TransitionStateHolder(transition: StateTransition<EnterExitState>) : StateHolderContract {
    @JvmField
    internal val state: MutableValue<StateValue> = SharedFunctions.createState(StateValue.of(StateValue.initial()), null)
}
