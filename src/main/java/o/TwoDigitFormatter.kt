/*
 * Formats an integer zero-padded to at least two digits, so 5 becomes 05.
 */
package o

internal object TwoDigitFormatter : (Int) -> String {
	override fun invoke(value: Int): String {
		return value.run { "%02d".format(this) }
	}
}
