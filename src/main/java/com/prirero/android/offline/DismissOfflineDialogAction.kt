/*
 * Action that launches a reconnect coroutine in the reconnect job's scope, then closes the dialog.
 */
package com.prirero.android.offline

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import common.ReconnectCoroutine
import o.ServiceLocator

internal class DismissOfflineDialogAction(private val dialog: OfflineDialog) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val job = ServiceLocator.reconnectJob()
        job.scope.launch(block = ReconnectCoroutine(job, true, null) as suspend CoroutineScope.() -> Unit)
        // Launch returns at once, so dismissal does not wait for reconnecting to finish.
        dialog.dialog?.dismiss()
    }
}
