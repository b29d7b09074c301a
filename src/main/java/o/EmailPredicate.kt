/*
 * Function object that returns true only for EmailEntry instances, and false for null.
 */
package o

object EmailPredicate : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = value is EmailEntry
}
