/*
 * A predicate that is true only for Feature instances. Null gives false.
 */
package app

object IsFeature : (Any?) -> Boolean {
    override fun invoke(obj: Any?): Boolean {
        return obj is Feature
    }
}
