/*
 * Fixes matching, chaining, folding and intrinsic sizing as final members, so no subclass can
 * override them. Each member treats this object as a single InputPhase.
 */
package o

/**
 * Base phase that applies callbacks to itself and forwards every size query
 * straight to the given value.
 */
abstract class AbstractInputPhase : InputPhase {
    final override fun matches(function: (ComposeBitmapBox.Phase) -> Boolean): Boolean = function(this as InputPhase)
    /**
     * Delegates to ChainCombiner, with this phase as the first argument and other as the second.
     */
    final override fun chain(other: ComposeBitmapBox): ComposeBitmapBox =
        ChainCombiner.combine(this as InputPhase, other)

    /**
     * Folds over exactly one element, this phase, so the result is function applied once to
     * initial.
     */
    final override fun <R> fold(initial: R, function: (R, ComposeBitmapBox.Phase) -> R): R =
        function(initial, this as InputPhase)

    /**
     * scope is ignored. Each intrinsic query passes size unchanged to the matching DrawerValue
     * method and returns its answer.
     */
    final override fun minIntrinsicHeight(scope: IntrinsicsScope, value: DrawerValue, size: Int): Int =
        value.minHeight(size)

    final override fun minIntrinsicWidth(
        scope: IntrinsicsScope,
        value: DrawerValue,
        size: Int
    ): Int =
        value.minWidth(size)

    final override fun maxIntrinsicHeight(scope: IntrinsicsScope, value: DrawerValue, size: Int) =
        value.maxHeight(size)

    final override fun maxIntrinsicWidth(
        scope: IntrinsicsScope,
        value: DrawerValue,
        size: Int
    ) = value.maxWidth(size)
}
