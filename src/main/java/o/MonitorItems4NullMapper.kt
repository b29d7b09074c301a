/*
 * Returns null for every session item or any other argument.
 */
package o

object MonitorItems4NullMapper : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
