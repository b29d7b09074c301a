/*
 * A sealed type whose subclasses must each supply a Drawable and a Printer.
 */
package o

import android.graphics.drawable.Drawable

sealed class DrawableSource private constructor() {

    abstract fun drawable(): Drawable

    abstract fun printer(): Printer
}
