package o

import android.graphics.Rect

/** Geometry of a window. */
object WindowGeometry {
    /** The edges of a window, in pixels. */
    data class WindowBounds(val left: Int, val top: Int, val right: Int, val bottom: Int) {
        constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom)
    }
}
