/*
 * Supplies the shared ProvidedDependency.instance through Injection.Factory, throwing when it is
 * unset. The nested Node holds an index, optional bounds and two endpoints, and counts as tracked
 * while its own list contains it.
 */
package o

class ProvidedDependencyFactory : Injection.Factory<ProvidedDependency> {
    override fun get(): ProvidedDependency {
        return ProvidedDependency.instance
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    class Node constructor(
        val index: Int,
        private val nodes: List<Node>,
        var lower: Float?,
        var upper: Float?,
        var first: findLastCompletelyVisibleItemPosition?,
        var last: findLastCompletelyVisibleItemPosition?
    ) : Trackable {
        override fun isTracked(): Boolean {
            // Uses equals on the list, so an equal but distinct Node also counts as tracked.
            return nodes.contains(this)
        }

        companion object {
            @JvmField
            val instance = ProvidedDependencyFactory()

        }
    }


}
