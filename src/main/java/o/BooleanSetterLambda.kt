package o

/**
 * Adapts the target's set to a plain callback, forwarding each value unchanged.
 */
internal fun BooleanSetterLambda(
    target: AnimatedInt<Boolean>
): (Boolean) -> Unit {
    return { target.set(it) }
}
