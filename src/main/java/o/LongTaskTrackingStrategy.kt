/*
 * An abstract base whose only state is a mutable label that starts as null.
 */
package o

abstract class LongTaskTrackingStrategy {
    var label: String? = null
}
