/*
 * Turns diagnostics-screen commands into one-shot UI events while passing the repository's section
 * list through unchanged. Building the presenter starts a repository refresh. After that, each
 * command goes through handle, which sends saves to the repository and turns key runs straight
 * into events. Results reach the UI only through eventFlow, which replays nothing to collectors
 * that subscribe late.
 */
package o

import com.prirero.android.ui.diagnostics.Destination
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import o.DiagnosticsEvent.Reload
import androidx.lifecycle.ViewModel

class DiagnosticsPresenter(
    private val repository: DiagnosticsRepository = NoOpDiagnosticsRepository()
) : ViewModel() {
    /**
     * There is no replay and one spare slot, so an event emitted while nobody collects is lost. A
     * tryEmit also drops its event when a collector has not yet taken the previous one.
     */
    private val events = MutableSharedFlow<DiagnosticsEvent>(extraBufferCapacity = 1)
    val eventFlow: SharedFlow<DiagnosticsEvent> = events.asSharedFlow()

    val sections: StateFlow<List<DiagnosticsSection>> = repository.sections

    init {
        repository.refresh()
    }

    fun handle(command: DiagnosticsCommand) {
        when (command) {
            is SaveValue -> saveValue(command)
            is RunKey -> runKey(command)
            is SaveFlag -> saveFlag(command)
        }
    }

    private fun saveValue(command: SaveValue) {
        // A failed save always gives the generic message. A successful one gives text only for
        // keys that keyMessage maps, so most saves show nothing.
        if (repository.save(command.key, command.value)) {
            keyMessage(command.key)?.let { events.tryEmit(ShowMessage(it)) }
        } else {
            events.tryEmit(ShowMessage("Unknown error"))
        }
    }

    private fun runKey(command: RunKey) {
        when (command.key) {
            DiagnosticsKey.ReloadNotifications -> events.tryEmit(Reload)
            // This runs in a coroutine so the suspending emit can wait for buffer space, which
            // keeps Loading ahead of the message instead of dropping either.
            DiagnosticsKey.CreateDeviceStatusDoc -> viewModelScope.launch {
                events.emit(Loading)
                keyMessage(command.key)?.let { events.emit(ShowMessage(it)) }
            }
            DiagnosticsKey.AppSettings -> events.tryEmit(NavigationEvent(Destination.Settings))
            else -> events.tryEmit(ShowMessage("Operation not supported"))
        }
    }

    private fun saveFlag(command: SaveFlag) {
        if (repository.save(command.key, command.flag)) {
            keyMessage(command.key)?.let { events.tryEmit(ShowMessage(it)) }
        } else {
            events.tryEmit(ShowMessage("Unknown error"))
        }
    }

    companion object {
        fun keyMessage(key: DiagnosticsKey): String? = key.textFor()

        private fun DiagnosticsKey.textFor(): String? = when (this) {
            DiagnosticsKey.CreateDeviceStatusDoc -> "Creating new DeviceStatus document..."
            DiagnosticsKey.DisableAppLock -> "Please close the app to apply the changes"
            DiagnosticsKey.EnableDebugging -> "Restart the app to see the changes"
            else -> null
        }
    }
}
