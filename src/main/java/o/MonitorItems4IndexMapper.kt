/*
 * Applies mapper to the session item at a given list index.
 */
package o

class MonitorItems4IndexMapper(
    private val mapper: Function1<SessionItem, Any?>,
    private val items: List<SessionItem>
) : Function1<Int, Any?> {
    override fun invoke(i: Int): Any? {
        return mapper(items.get(i))
    }
}
