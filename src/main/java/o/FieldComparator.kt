/*
 * Casts each compared element to a Pair and its second value to ActivationInfo.Field, so any other
 * element type throws ClassCastException.
 */
package o

import com.prirero.android.models.ActivationInfo
import kotlin.comparisons.compareValues

// Orders (key, field) pairs by their field
class FieldComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as Pair<*, *>).second as ActivationInfo.Field,
            (o2 as Pair<*, *>).second as ActivationInfo.Field
        )
    }
}
