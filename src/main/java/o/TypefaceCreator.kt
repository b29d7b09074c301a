/*
 * Derives a typeface from a base typeface with an explicit weight and italic flag, through the
 * platform factory.
 */
package o

import android.graphics.Typeface

object TypefaceCreator {

    fun create(
        typeface: Typeface,
        weight: Int,
        italic: Boolean
    ): Typeface {

        // The weight uses the platform's 1 to 1000 scale: 400 is normal, 700 is bold.
        val typefaceFake = Typeface.create(
            typeface,
            weight,
            italic
        )
        return typefaceFake
    }
}
