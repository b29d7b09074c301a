package app

import shared.LiveStreamViewModel
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Interaction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Without delay, only stores the given interaction (if any) in the live stream state.
 * With delay, waits a random time, sends the interaction request to the server and stores
 * the returned interaction in the live stream state.
 * @param withDelay if set to true, a random delay between 0 and [maxDelay] is applied before sending
 * @param maxDelay upper bound of the random delay
 * @param interaction if set to not null and [withDelay] is false, the interaction state is updated without sending
 */
internal suspend fun LiveStreamViewModel.sendInteractionAndUpdate(withDelay: Boolean, maxDelay: Long, interaction: Interaction?) {
    // Without delay no request is sent, and a null interaction leaves the state untouched.
    if (!withDelay) {
        if (interaction != null) {
            liveStreamState.update { it.copy(interaction = interaction) }
        }
        return
    }
    // Both bounds are inclusive; a negative maxDelay makes the range empty and random() throws.
    delay((0L..maxDelay).random())
    // The interaction argument is ignored on this path; any non-success result leaves the state
    // unchanged.
    when (val response = repository.sendInteraction(eventState.event, streamId)) {
        is NetworkResult.Success -> liveStreamState.update { it.copy(interaction = response.data) }
        else -> {
        }
    }
}
