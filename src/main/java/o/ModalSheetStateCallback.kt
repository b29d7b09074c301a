/*
 * Acts as a modifier element that copies a boolean composition local into state whenever its
 * locals are updated. Both all and foldIn visit only this element, and then joins another modifier
 * through ModifierChains.combine.
 */
package o

import androidx.compose.ui.Modifier as ComposeModifier
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import androidx.compose.runtime.MutableState

class ModalSheetStateCallback internal constructor(private val state: MutableState<Boolean>) : PredicateChain {
    override fun onLocalsUpdated(scope: ChainScope) {
        state.value = scope.getLocal(SheetLocals.booleanKey() as ModalBottomSheetValue<Boolean>)
    }

    override fun all(predicate: Function1<PredicateChain, Boolean>): Boolean {
        return predicate.invoke(this)
    }

    override fun <R> foldIn(initial: R, operation: Function2<R, PredicateChain, R>): R {
        return operation.invoke(initial, this)
    }

    override fun then(other: ComposeModifier): ComposeModifier {
        return ModifierChains.combine(this, other)
    }
}
