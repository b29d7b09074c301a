/*
 * Wraps an Int as a typed press kind; equality compares the wrapped value.
 */
package o

/** Int-backed kind with seven predefined values. */
@JvmInline
value class PressKind(private val value: Int) {
    /**
     * Prints, for example, Strings(value=3) for UP.
     */
    override fun toString(): String = "Strings(value=$value)"

    companion object {
        val INITIAL  = PressKind(0)
        val DOWN     = PressKind(1)
        val MOVE     = PressKind(2)
        val UP       = PressKind(3)
        val CANCEL   = PressKind(4)
        val ENTER    = PressKind(5)
        val EXIT     = PressKind(6)
    }
}
