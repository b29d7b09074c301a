package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

/**
 * Collects view model events for as long as the launching scope lives.
 */
internal class CollectSessionFlow(
        private val viewModel: Lazy<DiagnosticsViewModel>,
        private val scaffold: ScaffoldHolder,
        private val activity: DiagnosticsActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The view model is resolved through the Lazy on first access.
        val events: SharedFlow<DiagnosticsEvent> = DiagnosticsScreen.viewModel(viewModel).events
        // A shared flow never completes, so this collects until cancelled
        events.collect(EventCollector(scaffold, activity))
    }
}
