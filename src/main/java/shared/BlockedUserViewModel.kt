package shared

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import core.EventRepository
import o.ServiceLocator

/**
 * State of the "blocked user" screen: the user that was blocked (the `ARGS_AUTHOR_ID` argument
 * that the block-user function navigates with; null when the screen opened without one) and the
 * repository that lifts the block.
 */
class BlockedUserViewModel(
    val userId: String?,
    val userBlockRepository: EventRepository,
) : ViewModel() {

    @Suppress("UNCHECKED_CAST")
    class Factory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?,
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle,
        ): T = BlockedUserViewModel(handle.get<String>("ARGS_AUTHOR_ID"), ServiceLocator.repository()) as T
    }
}
