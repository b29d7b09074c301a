package app

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import kotlinx.coroutines.flow.StateFlow

/**
 * The session tab's state (app.EmptyMemoryCache.ComposableForTab): the address of the session's
 * page (its nav doc's web page), kept in the screen's saved state so that it outlives the tab leaving the pager.
 */
class TabViewModel(private val handle: SavedStateHandle) : ViewModel() {

    fun state(): StateFlow<String?> = handle.getStateFlow(KEY_URL, null)

    @Suppress("UNCHECKED_CAST")
    class Factory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?,
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle,
        ): T = TabViewModel(handle) as T
    }

    companion object {
        const val KEY_URL = "url"
    }
}
