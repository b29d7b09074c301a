/*
 * Pairs a DraggableState with a SnackbarController, and keeps a one-entry orientation attribute
 * array with its index.
 */
package o

import androidx.compose.foundation.gestures.DraggableState

class DraggableListener(
    @JvmField val draggableState: DraggableState,
    @JvmField val snackbarController: SnackbarController
) {
    object OrientationAttrs {
        @JvmField
        val attrs = intArrayOf(android.R.attr.orientation)
        const val orientationIndex = 0
    }
}
