/*
 * A predicate that is true only for TrackingConsent instances. Null gives false.
 */
package app

object IsTrackingConsent : (Any?) -> Boolean {
    override fun invoke(obj: Any?): Boolean {
        return obj is TrackingConsent
    }
}
