package app

import android.os.Bundle
import com.prirero.android.offline.sessiondetails.SessionDetails
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.ViewModel

class SessionDetailsViewModel(
    connectivityMonitor: ConnectivityMonitor,
    args: SavedStateArgs
) : ViewModel() {

    val stateHolder = ViewModelSupport.stateHolderOf(SessionDetailsState(), null)

    init {
        @Suppress("DEPRECATION")
        connectivityMonitor.connectionState()
            .onEach {
                // Copies the latest state so only isOnline changes; all other fields survive each
                // connectivity update.
                this.stateHolder.value = this.stateHolder.value
                    .copy(
                        isOnline = it == ConnectionState.Online
                    )
            }
            .launchIn(ViewModelSupport.scopeOf(this))

        // With no entry the default state stays; a value of another type throws
        // ClassCastException.
        val sessionDetails = args.values.get("ARGS_SESSION_DETAILS") as SessionDetails?
        sessionDetails?.also {
            // Replaces the whole state, so isOnline is reread here or it would drop to false until
            // the next emission. Null tag labels and colours become empty strings.
            stateHolder.value = SessionDetailsState(
                id = it.id,
                title = it.title,
                date = it.date,
                hours = it.hours,
                location = it.location,
                isUserRegistered = it.isUserRegistered,
                description = it.description,
                speakers = it.speakers,
                isOnline = connectivityMonitor.connectionState().value == ConnectionState.Online,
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
    class SessionDetailsFactory(
        owner: SavedStateOwner,
        defaultArgs: Bundle?,
    ) : SavedStateFactory(owner, defaultArgs) {
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateArgs,
        ): T {
            // Key and modelClass are unused; every request builds a SessionDetailsViewModel from
            // the saved-state handle.
            val monitor = AppDependencies.connectivityMonitor()
            return SessionDetailsViewModel(monitor, handle) as T
        }
    }
}
