/*
 * Caches the IntCodes.of results for 0 and 9 behind static getters.
 */
package o

object ButtonSizeConstants {
    private val zeroCode = IntCodes.of(0)
    private val nineCode = IntCodes.of(9)

    @JvmStatic
    fun zeroCode(): Int = zeroCode

    @JvmStatic
    fun nineCode(): Int = nineCode
}
