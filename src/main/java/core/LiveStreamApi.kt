/*
 * Defines the remote calls of a live stream session: fetching the stream and its initial state,
 * starting to watch, submitting poll answers, posting and voting on questions, checking targeting,
 * and stopping. Only sendInteraction has a body, delegating to startWatching, so implementers
 * supply every other call.
 */
package core

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollExecution

/**
 * Every call except stopWatching suspends and returns a NetworkResult for the event passed first.
 */
interface LiveStreamApi {
    suspend fun startWatching(event: PrireRoEvent, id: String): NetworkResult<Interaction>

    /** The viewer's interaction, as the view model's body (app.InteractionSender) asks for it again: start-watching. */
    suspend fun sendInteraction(event: PrireRoEvent, id: String): NetworkResult<Interaction> = startWatching(event, id)

    /**
     * Poll submission is the only call whose result carries a PollExecution.
     */
    suspend fun submitPollAnswers(event: PrireRoEvent, first: String, second: String, options: List<String>): NetworkResult<PollExecution>

    suspend fun voteQuestion(event: PrireRoEvent, id: String, first: List<String>, second: List<String>): NetworkResult<Any>

    suspend fun getInitialState(event: PrireRoEvent, id: String): NetworkResult<InitialState>

    suspend fun postQuestion(event: PrireRoEvent, first: String, second: String, enabled: Boolean): NetworkResult<Any>

    suspend fun getLiveStream(event: PrireRoEvent, id: String): NetworkResult<LiveStream>

    suspend fun checkTargeting(event: PrireRoEvent, first: List<Any>, second: List<Any>): NetworkResult<Any>

    /**
     * Neither suspending nor returning a value, so no outcome of the stop reaches the caller.
     */
    fun stopWatching(event: PrireRoEvent, value: String)
}
