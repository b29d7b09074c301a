package com.prirero.android.models.enums

import android.widget.RelativeLayout

/** A theme's vertical alignment ("alignment_vertical") and the RelativeLayout rule that places a view so. */
enum class VerticalGravity(val dbString: String, val alignmentRule: Int) {
    TOP("top", RelativeLayout.ALIGN_PARENT_TOP),
    CENTER("center", RelativeLayout.CENTER_VERTICAL),
    BOTTOM("bottom", RelativeLayout.ALIGN_PARENT_BOTTOM);

    companion object {
        /** TOP for a value the theme does not name. */
        @JvmStatic
        fun fromDbStrig(value: String?): VerticalGravity = values().firstOrNull { it.dbString == value } ?: TOP
    }
}
