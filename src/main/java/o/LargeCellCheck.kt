/*
 * Decides whether a cell is large, with isEnabled deferring to LargeCellFlag. IntTripleList is a
 * separate growable IntArray of fixed-stride records, filled by add3 or add4 and ordered in place
 * by a recursive quicksort.
 */
package o

internal class LargeCellCheck(private val remindCheckbox: coil.util.Logger) : CellCheck() {

    override fun isEnabled() = LargeCellFlag.isEnabled()

    override fun isLarge(editingChoicePopupDirectionView: SizeValue): Boolean {
        // Dimensions that are not Fixed count as Int.MAX_VALUE and so pass. The test is strict:
        // Fixed(120) with an unfixed height is large, but Fixed(100) on either side is not.
        val isThreshold =
            100; val horizontalIsLarge = (editingChoicePopupDirectionView.horizontal as? Dimension.Fixed)?.value
            ?: Int.MAX_VALUE; val verticalIsLarge = (editingChoicePopupDirectionView.vertical as? Dimension.Fixed)?.value
            ?: Int.MAX_VALUE; return horizontalIsLarge > isThreshold && verticalIsLarge > isThreshold
    }

    /**
     * Growable int buffer holding triples that can be sorted in place.
     */
    class IntTripleList(initialSize: Int) {

        /**
         * Records sit back to back; position is the next free index.
         */
        var buffer = IntArray(initialSize)
        var position = 0

        fun add3(value1: Int, value2: Int, value3: Int) {
            val newPosition = position + 3
            val previousSize = buffer.size
            // Doubles capacity once the record would reach the end, e.g. size 8 at position 6: 9
            // >= 8 grows to 16.
            if (newPosition >= previousSize) buffer = buffer.copyOf(previousSize shl 1)
            buffer[position] = value1 + value3
            buffer[position + 1] = value2 + value3
            buffer[position + 2] = value3
            position = newPosition
        }

        fun add4(value1: Int, value2: Int, value3: Int, value4: Int) {
            val newPosition = position + 4
            val previousSize = buffer.size
            if (newPosition >= previousSize) buffer = buffer.copyOf(previousSize shl 1)
            buffer[position] = value1
            buffer[position + 1] = value2
            buffer[position + 2] = value3
            buffer[position + 3] = value4
            position = newPosition
        }

        /**
         * Sorts by first int, then second; start and end index the first and last record
         * inclusive. The record at end is the pivot: smaller or equal records move forward, the
         * pivot follows them, the left part recurses and the loop handles the right part.
         */
        fun sort(start: Int, end: Int, step: Int) {
            var partionStart = start
            while (partionStart < end) {
                var partionEnd = partionStart - step
                var i = partionStart
                while (i < end) {
                    if (buffer[i] < buffer[end] || (buffer[i] == buffer[end] && buffer[i + 1] <= buffer[end + 1])) {
                        partionEnd += step
                        swap3(partionEnd, i)
                    }
                    i += step
                }
                swap3(partionEnd + step, end)
                sort(partionStart, partionEnd, step) // Sort left elements
                partionStart = partionEnd + (2 * step) // Start sorting right elements
            }
        }

        private fun swap3(index: Int, other: Int) {
            for (i in 0..2) {
                val a = buffer[index + i]
                buffer[index + i] = buffer[other + i]
                buffer[other + i] = a
            }
        }
    }
}
