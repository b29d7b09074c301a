/*
 * Holds the state of a session details screen. It fills that state from session details stored in
 * the saved-state handle and keeps an online flag in step with a connectivity monitor. The init
 * block first starts collecting the monitor's flow in viewModelScope, so collection lasts as long
 * as the ViewModel. It then overwrites the whole state from the arguments. The nested Factory
 * builds the ViewModel from the ServiceLocator monitor and the handle that the saved-state
 * framework supplies.
 */
package app

import android.os.Bundle
import com.prirero.android.offline.sessiondetails.SessionDetails
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.savedstate.SavedStateRegistryOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import o.ServiceLocator

class SessionDetailsViewModel(
    connectivityMonitor: ConnectivityObserver,
    args: SavedStateHandle
) : ViewModel() {

    val stateHolder = MutableStateFlow(SessionDetailsState())

    /** The details the screen shows, read-only. */
    val state: StateFlow<SessionDetailsState> = stateHolder.asStateFlow()

    init {
        @Suppress("DEPRECATION")
        connectivityMonitor.connectionState()
            .onEach {
                // copy keeps every other field and replaces only the online flag, so a later
                // connectivity change never clears the loaded details.
                this.stateHolder.value = this.stateHolder.value
                    .copy(
                        isOnline = it == ConnectionState.Connected
                    )
            }
            .launchIn(viewModelScope)

        // If the key is missing, this is null and the default empty state stays; a value of
        // another type makes the cast throw.
        val sessionDetails = args.get<Any?>("ARGS_SESSION_DETAILS") as SessionDetails?
        sessionDetails?.also {
            // This replaces the whole state, so isOnline is read again from the monitor's current
            // value. A null tag label or colour becomes an empty string.
            stateHolder.value = SessionDetailsState(
                id = it.id,
                title = it.title,
                date = it.date,
                hours = it.hours,
                location = it.location,
                isUserRegistered = it.isUserRegistered,
                description = it.description,
                speakers = it.speakers,
                isOnline = connectivityMonitor.connectionState().value == ConnectionState.Connected,
                tags = it.tags.map { t ->
                    Tag(
                        title = t.label ?: "",
                        fontColor = t.fontColor ?: "",
                        bgColor = t.backgroundColor ?: ""
                    )
                }
            )
        }

    }

    data class Tag(
        val title: String,
        val fontColor: String,
        val bgColor: String
    )

    data class SessionDetailsState(
        val id: String? = null,
        val title: String? = null,
        val date: String? = null,
        val hours: String? = null,
        val location: String? = null,
        val isUserRegistered: Boolean? = null,
        val description: String? = null,
        val speakers: List<String>? = null,
        val tags: List<Tag>? = null,
        private val isOnline: Boolean = false,
    )

    @Suppress("UNCHECKED_CAST")
    class Factory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?,
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle,
        ): T {
            val monitor = ServiceLocator.connectivityObserver()
            return SessionDetailsViewModel(monitor, handle) as T
        }
    }
}
