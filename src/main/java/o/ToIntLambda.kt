package o

/**
 * Lambda converting numbers to ints.
 */
object ToIntLambda : (Any?) -> Int {
    override fun invoke(value: Any?): Int {
        // Throws ClassCastException on null or non-numbers, and drops any fractional part.
        return (value as Number).toInt()
    }
}
