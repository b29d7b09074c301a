package com.prirero.android.utils.image

import android.widget.ImageView

/** How an image fills its view, by the name of its ImageView scale type ("center_crop", "fit_xy"...). */
enum class ScaleMode(val scaleType: ImageView.ScaleType) {
    MATRIX(ImageView.ScaleType.MATRIX),
    FIT_XY(ImageView.ScaleType.FIT_XY),
    FIT_START(ImageView.ScaleType.FIT_START),
    FIT_CENTER(ImageView.ScaleType.FIT_CENTER),
    FIT_END(ImageView.ScaleType.FIT_END),
    CENTER(ImageView.ScaleType.CENTER),
    CENTER_CROP(ImageView.ScaleType.CENTER_CROP),
    CENTER_INSIDE(ImageView.ScaleType.CENTER_INSIDE);

    companion object {
        /** FIT_CENTER, an image view's own default, for a name that is none of these. */
        @JvmStatic
        fun fromName(name: String?): ScaleMode = values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: FIT_CENTER
    }
}
