/*
 * Receives insert, remove and change events as position plus item count.
 */
package o

interface RangeChangeListener {

    fun onRemoved(position: Int, itemCount: Int)

    fun onInserted(position: Int, itemCount: Int)

    fun onChanged(position: Int, itemCount: Int)
}
