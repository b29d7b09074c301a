package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

/** What [DiagnosticsPresenter] sends the diagnostics screen ([EventCollector] routes each). */
sealed class DiagnosticsEvent {
    /** Reloads the notifications (o.Reload is the web view's command). */
    object Reload : DiagnosticsEvent()
}

class ShowMessage(val message: String) : DiagnosticsEvent()

object Loading : DiagnosticsEvent()

/** What a diagnostics row asks [DiagnosticsPresenter.handle] to do. */
sealed class DiagnosticsCommand

class SaveValue(val key: DiagnosticsKey, val value: String) : DiagnosticsCommand()

class RunKey(val key: DiagnosticsKey) : DiagnosticsCommand()

class SaveFlag(val key: DiagnosticsKey, val flag: Boolean) : DiagnosticsCommand()
