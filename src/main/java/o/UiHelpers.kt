package o

import android.graphics.drawable.Drawable
import android.os.Handler

object UiHelpers {
    /**
     * Returns the main thread handler which is lazily initialized on first access to this property.
     */
    private val mainHandler: Lazy<Handler> = lazy(LazyThreadSafetyMode.NONE, MainHandlerProvider)

    @JvmStatic
    val main: Handler
        get() = mainHandler.value

    /**
     * Returns the intrinsic size of a [Drawable] with width and height packed into a [Long],
     * or an unspecified size when either intrinsic dimension is negative.
     */
     @JvmStatic
     fun intrinsicSize(drawable: Drawable): Long {
        // Zero sizes are kept; a negative dimension, such as Drawable's -1 for none, gives
        // unspecified.
        return if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            val width = drawable.intrinsicWidth.toFloat()
            val height = drawable.intrinsicHeight.toFloat()
            // Width's float bits fill the upper 32 bits, height's the lower; 24x16 packs
            // 0x41C00000 and 0x41800000.
            OffsetMath.create(
                (width.toBits().toLong() shl 32) or (height.toBits().toLong() and 0xffffffffL)
            )
        } else {
            OffsetMath.unspecified()
        }
    }
}
