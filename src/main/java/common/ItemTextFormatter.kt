/*
 * Declares a contract that turns an item of type T into text, given format options.
 */
package common

interface ItemTextFormatter<T> {
    fun format(item: T, marker: FormatOptions): String
}
