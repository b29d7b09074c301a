/*
 * Handles each presenter event on the UI side: messages show a short snackbar, navigation opens a
 * destination, Loading updates the device status document and Reload fetches and schedules
 * notifications.
 */
package o

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import app.NotificationScheduler
import com.prirero.android.models.DeviceStatus
import kotlinx.coroutines.flow.FlowCollector
import o.DiagnosticsEvent.Reload

internal class EventCollector(
        private val scaffold: ScaffoldState,
        private val activity: DiagnosticsActivity
) : FlowCollector<DiagnosticsEvent> {
    override suspend fun emit(value: DiagnosticsEvent) {
        if (value is ShowMessage) {
            // showSnackbar suspends until the snackbar is dismissed or times out, so later events
            // wait behind it.
            scaffold.snackbarHostState.showSnackbar(value.message, null, SnackbarDuration.Short)
            return
        }
        if (value is NavigationEvent) {
            DiagnosticsActivity.openDestination(activity, value.destination)
        } else if (value == Loading) {
            DeviceStatus.updateDeviceStatusDocument()
        } else if (value == Reload) {
            NotificationScheduler.instance().fetchAndSchedule()
        }
    }
}
