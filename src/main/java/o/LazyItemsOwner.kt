package o

import kotlin.jvm.internal.Intrinsics
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

/**
 * Inner surface content. It sets up the lazy view model lookup and the screen scaffold for the
 * given activity.
 */
internal class LazyItemsOwner(private val dispatcher: DiagnosticsContent) : (ContentScope, Int) -> Unit {

    override fun invoke(owner: ContentScope, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 0xb) == 2 && owner.isSkipping()) {
            owner.skipToGroupEnd()
        } else {
            val tracer = TraceRegistry.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                // Composition trace marker
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (DiagnosticsActivity.kt:39)", "")
            }
            val parcelizer: ComponentActivity = dispatcher
            val function = DefaultViewModelFactoryGetter(parcelizer)
            val function1 = ViewModelStoreGetter(parcelizer)
            val function2 = ViewModelCreationExtrasGetter(null, parcelizer)
            // Nothing is looked up until the value is first read, which happens inside
            // DiagnosticsContentLambda3 through dispatcherOf.
            val lazy: Lazy<DiagnosticsDispatcher> = LazyViewModel<DiagnosticsDispatcher>(DiagnosticsDispatcher::class, function1, function, function2)
            // This single state object goes both to the scaffold and to the content lambda, so
            // they share it.
            val listener = ScreenScaffold.rememberState(owner)
            ScreenScaffold.layout(null, listener, composableLambda(owner, 2045546338, true, DiagnosticsContentLambda4(dispatcher)), null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L, composableLambda(owner, 156999707, true, DiagnosticsContentLambda3(lazy, listener, dispatcher)), owner, 384, 12582912, 131065)
        }
    }

    companion object {

        /**
         * A Lazy's value is initialised once. Every later call returns that same view model.
         */
        @JvmStatic
        fun dispatcherOf(lazy: Lazy<DiagnosticsDispatcher>): DiagnosticsDispatcher = lazy.value
    }
}
