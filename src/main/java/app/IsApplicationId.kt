/*
 * A predicate that is true only for ApplicationId instances. Null gives false.
 */
package app

object IsApplicationId : (Any?) -> Boolean {
    override fun invoke(obj: Any?): Boolean {
        return obj is ApplicationId
    }
}
