/*
 * Function object that returns true only for FeatureNameEntry instances, and false for null.
 */
package o

object FeatureNamePredicate : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = value is FeatureNameEntry
}
