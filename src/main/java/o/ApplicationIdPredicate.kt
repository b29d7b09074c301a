/*
 * Function object that returns true only for ApplicationIdEntry instances, and false for null.
 */
package o

object ApplicationIdPredicate : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = value is ApplicationIdEntry
}
