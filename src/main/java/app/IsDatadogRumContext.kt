/*
 * A predicate that is true only for DatadogRumContext instances. Null gives false.
 */
package app

object IsDatadogRumContext : (Any?) -> Boolean {
    override fun invoke(obj: Any?): Boolean {
        return obj is DatadogRumContext
    }
}
