/*
 * Inline Long wrapper with named constants for navigation and editing keys.
 */
package o

/** Wraps an Android key code, stored in the upper 32 bits. */
@Suppress("unused")
@JvmInline
value class KeyCode(private val keyCode: Long) {
    companion object {
        /**
         * The code sits above bit 32, so Back's 0x400000000 is 0x4 shifted left by 32.
         */
        val Back = KeyCode(0x400000000)
        val DirectionUp = KeyCode(0x1300000000)
        val DirectionDown = KeyCode(0x1400000000)
        val DirectionLeft = KeyCode(0x1500000000)
        val DirectionRight = KeyCode(0x1600000000)
        val DirectionCenter = KeyCode(0x1700000000)
        val Tab = KeyCode(0x3d00000000)
        val Enter = KeyCode(0x4200000000)
        val Escape = KeyCode(0x6f00000000)
        val NumPadEnter = KeyCode(0xa000000000)
    }

    /**
     * Prints the raw stored Long, so Back shows 17179869184, not the unshifted code.
     */
    override fun toString(): String = "Key code: $keyCode"
}
