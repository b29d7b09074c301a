package o

import android.content.res.Resources
import android.util.TypedValue

/** [dp] density-independent pixels in pixels of the device's screen. */
fun dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
