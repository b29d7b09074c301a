/*
 * Maps any Number to an Int by calling its toInt conversion.
 */
package o

object IntConverter : Function1<Number, Int>
{
	override fun invoke( value : Number ) : Int
		= value.toInt()
}
