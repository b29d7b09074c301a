/*
 * Lets observers register for a given load type and later unregister.
 */
package o

import androidx.paging.LoadType

interface StateConstraint<Key : Any, Value : Any> {
    fun addObserver(type: LoadType, state: `ConstraintSetForInlineDsl$observer$1`<Key, Value>)
    fun removeObserver(state: `ConstraintSetForInlineDsl$observer$1`<Key, Value>)
}
