package o

import androidx.compose.material.SnackbarDuration
import com.prirero.android.models.DeviceStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Routes each event from the view model to its UI or device action.
 */
internal class EventCollector(
        private val scaffold: ScaffoldHolder,
        private val activity: DiagnosticsActivity
) : FlowCollector<DiagnosticsEvent> {
    override suspend fun emit(value: DiagnosticsEvent) {
        if (value is MessageEvent) {
            // showSnackbar suspends until the snackbar goes away, so later events wait.
            scaffold.snackbarHost.showSnackbar(value.message, null, SnackbarDuration.Short)
            return
        }
        if (value is ActionEvent) {
            DiagnosticsActivity.handleAction(activity, value.action)
        } else if (value == StatusUpdateEvent.INSTANCE) {
            DeviceStatus.updateDeviceStatusDocument()
        } else if (value == ServiceRunEvent.INSTANCE) {
            // Events of any other type are dropped.
            DiagnosticsService.lazyInstance().value.run()
        }
    }
}
