/*
 * Scanner border states; the overlay maps None to transparent and Green and Red to opaque colors.
 */
package com.prirero.android.modules.qrscanner

enum class BorderColor {
    None,
    Red,
    Green,
}
