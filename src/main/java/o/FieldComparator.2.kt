/*
 * Orders pairs by their second element, casting each argument to a Pair and that element to
 * Comparable for compareValues.
 */
package o

import com.prirero.android.models.ActivationInfo

class FieldComparator<T>() : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?) : Int {
        return compareValues((o1 as Pair<*, ActivationInfo.Field>).second as Comparable<*>,
            (o2 as Pair<*, ActivationInfo.Field>).second as Comparable<*>)
    }
}
