package o

data class StringValue(
	val value: kotlin.String
) : Value {

	/**
	 * Returns a human-readable representation of this [StringValue].
	 * @return The original value of this [StringValue].
	 */
	override fun toString(): kotlin.String = value
}
