/*
 * Reports to a ListUpdateCallback only the parts of a changed span lying outside a given range.
 */
package o

import androidx.recyclerview.widget.ListUpdateCallback

object RangeChangeDispatcher {

    // Reports the changed part before rangeStart and the changed part after rangeEnd.
    @JvmStatic
    fun dispatchChanges(element: ListUpdateCallback, rangeStart: Int, rangeEnd: Int, changeStart: Int, changeEnd: Int, payload: Any?) {
        // E.g. change 2..10 around range 4..7 reports onChanged(2, 2) here and onChanged(7, 3)
        // below; zero or negative differences report nothing.
        when (rangeStart - changeStart) {
            in 1..Int.MAX_VALUE -> {
                with(element) {
                    onChanged(changeStart, rangeStart - changeStart, payload)
                }
            }
        }

        when (changeEnd - rangeEnd) {
            in 1..Int.MAX_VALUE -> element.apply {
                    onChanged(rangeEnd, changeEnd - rangeEnd, payload)
            }
        }
    }
}
