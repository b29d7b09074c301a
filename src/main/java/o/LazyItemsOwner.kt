/*
 * Builds the diagnostics screen. It makes a ViewModelLazy for the presenter from the activity's
 * store, factory and creation extras. It then lays out a Scaffold with a toolbar on top, and the
 * list content receives the same presenter Lazy and scaffold state.
 */
package o

import androidx.activity.ComponentActivity
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelLazy

internal class LazyItemsOwner(private val dispatcher: DiagnosticsActivity) {

    @Composable
    operator fun invoke() {
        val parcelizer: ComponentActivity = dispatcher
        val function = DefaultViewModelFactoryGetter(parcelizer)
        val function1 = ViewModelStoreGetter(parcelizer)
        // Passing null makes the extras fall back to the activity's defaults.
        val function2 = ViewModelCreationExtrasGetter(null, parcelizer)
        // The presenter is created on the first value read; later reads get the instance held in
        // the activity's store.
        val lazy: Lazy<DiagnosticsPresenter> = ViewModelLazy<DiagnosticsPresenter>(DiagnosticsPresenter::class, function1, function, function2)
        // The state is kept across recompositions and shared with the content's session collector.
        val listener = rememberScaffoldState()
        Scaffold(scaffoldState = listener, topBar = { ToolbarContent(dispatcher)() }, content = { DiagnosticsScaffoldContent(lazy, listener, dispatcher)(it) })
    }

    companion object {

        @JvmStatic
        fun dispatcherOf(lazy: Lazy<DiagnosticsPresenter>): DiagnosticsPresenter = lazy.value
    }
}
