/*
 * Function object that returns true only for GlobalRum instances, and false for null.
 */
package o

object GlobalRumPredicate : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = value is GlobalRum
}
