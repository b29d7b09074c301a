/*
 * Holds the author ID a screen was opened with and the event repository it reads from. Its factory
 * builds it with the owner's SavedStateHandle, so the ID is read from saved state.
 */
package app

import o.ServiceLocator

import core.EventRepository
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.savedstate.SavedStateRegistryOwner

class AuthorViewModel(val provider: EventRepository = ServiceLocator.dataProvider(),
               handle: SavedStateHandle
               ) : ViewModel() {
    /**
     * Null when the key is absent; a stored value that is not a String makes the cast throw.
     */
    val authorId: String? = handle.get<Any?>("ARGS_AUTHOR_ID") as String?

    class Factory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {
            @Suppress("UNCHECKED_CAST")
            return AuthorViewModel(
                provider = ServiceLocator.dataProvider(),
                handle = handle
            ) as T
        }
    }
}
