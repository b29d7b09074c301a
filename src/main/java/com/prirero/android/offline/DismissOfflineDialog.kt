/*
 * Invoking it closes the wrapped OfflineDialog by calling its dismiss method.
 */
package com.prirero.android.offline

internal class DismissOfflineDialog(private val dialog: OfflineDialog) {
    operator fun invoke() {
        dialog.dismiss()
    }
}
