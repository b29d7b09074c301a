/*
 * Fills the diagnostics scaffold body: it starts the session collector once, then shows the
 * presenter's sections as a lazy list with one section view per item. The presenter comes from the
 * shared Lazy, so the first read here creates it.
 */
package o

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState

internal class DiagnosticsScaffoldContent(
    private val lazy: Lazy<DiagnosticsPresenter>,
    private val listener: ScaffoldState,
    private val dispatcher: DiagnosticsActivity
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Because the key is the constant true, the collector starts once on entering composition
        // and is not restarted on recomposition.
        LaunchedEffect(true, block = CollectSessionFlow(lazy, listener, dispatcher))
        // Each new list emitted by sections recomposes this body.
        val items = LazyItemsOwner.dispatcherOf(lazy).sections.collectAsState()
        LazyColumn {
            items(itemsOf(items)) { section ->
                dispatcher.DiagnosticsSectionView(section as DiagnosticsSection, LazyItemsOwner.dispatcherOf(lazy))
            }
        }
    }

    companion object {

        @JvmStatic
        fun itemsOf(state: State<*>): List<*> = state.value as List<*>
    }
}
