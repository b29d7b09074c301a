/*
 * A LatchAwaitBase subclass whose only added behaviour is printing itself as FontFamily.Default.
 */
package o

class DefaultFontFamily : LatchAwaitBase() {
    override fun toString(): String {
        return "FontFamily.Default"
    }
}
