/*
 * Wraps an Int offset; the companion exposes -1 as the unspecified value.
 */
package o

@JvmInline
value class StartOffsetType(private val value: Int) {

    override fun toString(): String = "StartOffsetType(value=$value)"

    companion object {
        private const val Unspecified = -1

        fun unspecified(): Int = Unspecified
    }
}
