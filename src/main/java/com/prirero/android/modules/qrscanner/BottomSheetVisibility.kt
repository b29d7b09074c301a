/*
 * Three visibility states for a bottom sheet: hidden, collapsed or expanded.
 */
package com.prirero.android.modules.qrscanner

enum class BottomSheetVisibility {
    HIDDEN,
    COLLAPSED,
    EXPANDED
}
