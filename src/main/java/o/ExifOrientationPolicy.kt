/*
 * Declares a contract that exposes a ContentPainterModifierSpecial, with start and stop hooks.
 */
package o

interface ExifOrientationPolicy {
    fun modifierSpecial(): ContentPainterModifierSpecial

    fun start()

    fun stop()
}
