package app

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The live stream the user is watching (the state that LiveStreamRepository.getLiveStreamState
 * hands out): the live stream screen puts its stream into [state] and clears it when it goes.
 */
class CurrentLiveStream {
    val state = MutableStateFlow(LiveStreamRepositoryObject())

    fun currentLiveStream(): StateFlow<LiveStreamRepositoryObject> = state
}
