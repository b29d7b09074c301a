/*
 * Predicate that accepts only minute values smaller than sixty.
 */
package o

internal object MinuteBelowSixtyFilter : (Int) -> Boolean {
	override fun invoke(minute: Int): Boolean {
		return minute < 60
	}
}
