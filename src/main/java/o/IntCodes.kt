package o

/** Int codes as the code constants take them (ButtonSizeConstants): a code stands for itself. */
object IntCodes {
    fun of(code: Int): Int = code
}
