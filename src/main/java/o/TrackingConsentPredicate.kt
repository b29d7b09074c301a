/*
 * Function object that returns true only for TrackingConsent instances, and false for null.
 */
package o

object TrackingConsentPredicate : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = value is TrackingConsent
}
