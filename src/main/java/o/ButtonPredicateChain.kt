/*
 * Links predicate instances into a chain: attach stores whatever the scope returns for this
 * instance's own holder key, and the two test methods walk that chain in opposite orders.
 * testPredicate tries the local predicate before delegating, while testChained delegates first and
 * only then tries the fallback. Before attach runs, neither method looks past this instance.
 */
package o

class ButtonPredicateChain<T : InputEvents.Event>(
    private val predicate: ((InputEvents.Event) -> Boolean)?,
    private val fallback: ((InputEvents.Event) -> Boolean)?,
    private val holder: ChainHolder<ButtonPredicateChain<T>>,
) : PredicateChain, ChainedPredicate {

    private var chained: ButtonPredicateChain<T>? = null

    override fun key(): ChainHolder<ButtonPredicateChain<T>> = holder

    override fun attach(scope: ChainScope) {
        chained = scope.valueOf(holder)
    }

    /** Asks the chained instance first, then falls back to [fallback]. */
    fun testChained(data: T): Boolean {
        if (chained?.testChained(data) == true) {
            return true
        }
        return fallback?.invoke(data) ?: false
    }

    /** Asks [predicate] first, then the chained instance. */
    fun testPredicate(data: T): Boolean {
        if (predicate?.invoke(data) == true) {
            return true
        }
        return chained?.testPredicate(data) ?: false
    }

    /**
     * Treats this instance as one link, so all and fold apply their function exactly once.
     */
    override fun all(condition: (ChainLink) -> Boolean): Boolean = condition(this)

    override fun <R> fold(initial: R, operation: (R, ChainLink) -> R): R = operation(initial, this)

    override fun value(): ButtonPredicateChain<T> = this

    override fun combine(other: ChainLink): ChainLink = ChainLinks.combine(this, other)
}
