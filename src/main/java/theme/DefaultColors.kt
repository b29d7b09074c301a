package theme

/** Colours used where neither the event's theme nor the contrast rules give one. */
object DefaultColors {
    /** The dark grey of body text. */
    fun defaultTextColor(): Int = 0xFF141414.toInt()
}
