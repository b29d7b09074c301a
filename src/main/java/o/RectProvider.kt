/*
 * Declares a single method that hands back a Rect when asked.
 */
package o

import android.graphics.Rect

interface RectProvider {
    fun rect(): Rect
}
