package shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import o.ServiceLocator

/**
 * What a view model does outside itself: runs its coroutines in its own scope, and hands a
 * function ({"method": name, "params": {…}}) to the activity to run, as app script events are.
 */
object ViewModelActions {
    @JvmStatic
    fun scope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun execute(function: Map<String, Any?>) {
        ServiceLocator.appScriptsExecutor().handleEvents(mapOf("events" to listOf(function)))
    }
}
