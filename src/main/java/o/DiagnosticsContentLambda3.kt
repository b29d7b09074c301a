package o

import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState

/**
 * Content slot of the diagnostics scaffold. It starts the screen's effect and renders the item
 * list from the view model's items flow.
 */
internal class DiagnosticsContentLambda3(
    private val lazy: Lazy<DiagnosticsDispatcher>,
    private val listener: TransitionListener,
    private val dispatcher: DiagnosticsContent
) : (ContentPadding, ContentScope, Int) -> Unit {

    override fun invoke(padding: ContentPadding, composer: ContentScope, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = TraceRegistry.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                // Composition trace marker
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DiagnosticsActivity.kt:54)", "")
            }
            EffectLauncher.launch(true, DiagnosticsEffectLambda(lazy, listener, dispatcher, null), composer, 70)
            // Reading the lazy value here creates the view model on first composition. Later reads
            // return the same instance.
            val items = collectAsState(LazyItemsOwner.dispatcherOf(lazy).itemsFlow, null, composer)
            ItemListLayout.itemList(null, null, null, false, null, null, null, false, DiagnosticsItemsLambda(items, dispatcher, lazy), composer, 0, 255)
        }
    }

    companion object {

        /**
         * Unchecked cast: throws if the state holds null or anything other than a List.
         */
        @JvmStatic
        fun itemsOf(state: ObservedState): List<*> = state.current() as List<*>
    }
}
