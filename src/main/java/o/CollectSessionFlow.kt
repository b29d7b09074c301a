/*
 * A suspending block that reads the presenter's event flow and passes each event to an
 * EventCollector bound to the scaffold and activity.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

internal class CollectSessionFlow(
        private val viewModel: Lazy<DiagnosticsPresenter>,
        private val scaffold: androidx.compose.material.ScaffoldState,
        private val activity: DiagnosticsActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The lazy presenter goes through LazyItemsOwner.dispatcherOf, and eventFlow is read from
        // the result.
        val events: SharedFlow<DiagnosticsEvent> = LazyItemsOwner.dispatcherOf(viewModel).eventFlow
        // A shared flow never completes, so this collects until cancelled
        events.collect(EventCollector(scaffold, activity))
    }
}
