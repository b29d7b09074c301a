/*
 * Function object that returns true only for TrackingConsentEntry instances, and false for null.
 */
package o

object GetTrackingConsentPredicate : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = value is TrackingConsentEntry
}
