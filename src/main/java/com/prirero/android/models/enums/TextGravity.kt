package com.prirero.android.models.enums

import android.view.Gravity

/** A theme's horizontal text alignment ("alignment": "left", "center" or "right") and its gravity. */
enum class TextGravity(val dbString: String, val gravity: Int) {
    LEFT("left", Gravity.LEFT),
    CENTER("center", Gravity.CENTER_HORIZONTAL),
    RIGHT("right", Gravity.RIGHT),
    UNDEFINED("", Gravity.NO_GRAVITY);

    companion object {
        /** UNDEFINED for a value the theme does not name. */
        @JvmStatic
        fun fromDbStrig(value: String?): TextGravity = values().firstOrNull { it != UNDEFINED && it.dbString == value } ?: UNDEFINED
    }
}
