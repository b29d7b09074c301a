/*
 * Names the eight colour slots that ContrastModeHelper can hold.
 */
package com.prirero.android.helpers

enum class ContrastModeColor {
    Primary,
    Foreground1,
    Foreground2,
    Background1,
    Background2,
    Background3,
    Background4,
    Background5
}
