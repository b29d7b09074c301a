package com.prirero.android.offline

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ConnectionState
import o.ServiceLocator

internal class OfflineFlowLauncher(private val dialog: OfflineDialog) {
    fun launch(scope: CoroutineScope) {
        val flow: Flow<ConnectionState> = ServiceLocator.connectivityObserver().connectionState()
        // Each Connected state closes the dialog; collection runs until the given scope is
        // cancelled.
        OfflineDialogWrite(flow)
            .onEach { DismissOfflineDialog(dialog).invoke() }
            .launchIn(scope)
    }
}
