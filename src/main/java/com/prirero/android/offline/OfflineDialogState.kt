package com.prirero.android.offline

import androidx.compose.runtime.MutableState

/** Reads and writes whether the offline banner shows its refresh state. */
internal object OfflineDialogState {
    fun isVisible(visible: MutableState<Boolean>): Boolean = visible.value

    fun setVisible(visible: MutableState<Boolean>, value: Boolean) {
        visible.value = value
    }
}
