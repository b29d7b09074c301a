/*
 * Fills the caller's Point with the display's full real size.
 */
package app

import android.graphics.Point
import android.view.Display

object DisplaySizeReader {

    @Suppress("DEPRECATION")
    fun readRealSize(display: Display, size: Point) {
        display.getRealSize(size)
    }
}
