/*
 * Calls the live-stream and targeting endpoints of an event's node through the stream service and
 * wraps each reply in a NetworkResult. Each suspend method builds its URL from the event's nodeUrl
 * and eid, switches to the injected dispatcher, and sends a request, with a map payload for the
 * POST methods. It turns the Retrofit response into Success or Error with toApiResultWithContent.
 * Any exception thrown inside becomes NetworkResult.Error. stopWatching alone is not suspending:
 * it launches its request in the injected scope and returns at once.
 */
package data

import app.LiveStreamApi as StreamService
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollExecution
import core.LiveStreamApi as LiveStreamDataSource
import java.io.IOException
import o.ServiceLocator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Defaults come from ServiceLocator and Dispatchers.IO, so callers can build it with no arguments
 * or pass their own service, scope and dispatcher.
 */
class LiveStreamRepository(
    private val streamService: StreamService = ServiceLocator.streamService,
    private val scope: CoroutineScope = ServiceLocator.applicationScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : LiveStreamDataSource {

    override suspend fun getLiveStream(eid: PrireRoEvent, liveStreamId: String): NetworkResult<LiveStream> = withContext(dispatcher) {
        try {
            // nodeUrl is joined with no separator, so it must not end in a slash. For example,
            // nodeUrl "n", eid "e1" and liveStreamId "s9" give "n/api/v1/eid/e1/live-stream/s9".
            val url = eid.nodeUrl + "/api/v1/eid/${eid.eid}/live-stream/$liveStreamId"
            // Called inside the try, so an exception thrown while mapping, such as a null success
            // body, also ends up in the catch below.
            streamService.getLiveStream(url).toApiResultWithContent()
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override suspend fun getInitialState(eid: PrireRoEvent, liveStreamId: String): NetworkResult<InitialState> = withContext(dispatcher) {
        try {
            val url = eid.nodeUrl + "/api/v1/eid/${eid.eid}/live-stream/$liveStreamId/initial-state"
            streamService.getInitialState(url).toApiResultWithContent()
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override suspend fun checkTargeting(eid: PrireRoEvent, targets: List<Any>, exceptions: List<Any>): NetworkResult<Map<String, Any?>> =
        withContext(dispatcher) {
            try {
                // Unlike the live-stream paths, this one ends with a trailing slash and does not
                // include a stream id.
                val url = eid.nodeUrl + "/api/v1/eid/${eid.eid}/targeting/is-targeted/"
                // Both lists are sent as they are under the keys "targets" and "exceptions". The
                // reply is kept as an untyped map from String to nullable values.
                val payload = mapOf(
                    "targets" to targets,
                    "exceptions" to exceptions
                )
                streamService.postData(url, payload).toApiResultWithContent()
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }

    override suspend fun submitPollAnswers(eid: PrireRoEvent, liveStreamId: String, pollId: String, answers: List<String>): NetworkResult<PollExecution> =
        withContext(dispatcher) {
            try {
                // The poll id is the last path segment, and the answers go in the body under
                // "answers".
                val url = eid.nodeUrl + "/api/v1/eid/${eid.eid}/live-stream/$liveStreamId/poll/$pollId"
                val payload = mutableMapOf(
                    "answers" to answers
                )
                streamService.postPollExecution(url, payload).toApiResultWithContent()
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }

    override suspend fun postQuestion(eid: PrireRoEvent, liveStreamId: String, question: String, anonymous: Boolean): NetworkResult<Any> =
        withContext(dispatcher) {
            try {
                val url = eid.nodeUrl + "/api/v1/eid/${eid.eid}/live-stream/$liveStreamId/questions"
                val payload = mutableMapOf(
                    "question" to question,
                    "anonymous" to anonymous
                )
                streamService.post(url, payload).toApiResultWithContent()
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }

    override suspend fun voteQuestion(eid: PrireRoEvent, liveStreamId: String, upvotes: List<String>, downvotes: List<String>): NetworkResult<Any> =
        withContext(dispatcher) {
            try {
                val url = eid.nodeUrl + "/api/v1/eid/${eid.eid}/live-stream/$liveStreamId/questions/vote"
                // Upvoted and downvoted ids are sent together in one request, so a single call can
                // apply both lists.
                val payload = mapOf(
                    "upvotes" to upvotes,
                    "downvotes" to downvotes
                )
                streamService.post(url, payload).toApiResultWithContent()

            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }

    override suspend fun startWatching(eid: PrireRoEvent, liveStreamId: String): NetworkResult<Interaction> = withContext(dispatcher) {
        try {
            val url = eid.nodeUrl + "/api/v1/eid/${eid.eid}/live-stream/$liveStreamId/start-watching"
            // The request is sent with no payload, and the reply is read as an Interaction.
            streamService.postInteraction(url).toApiResultWithContent()
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override fun stopWatching(eid: PrireRoEvent, liveStreamId: String) {
        // The coroutine runs in the injected scope rather than the caller's, so it keeps going
        // after the caller returns. Its result, and any exception, is never passed back to the
        // caller.
        scope.launch(dispatcher) {
            val url = eid.nodeUrl + "/api/v1/eid/${eid.eid}/live-stream/$liveStreamId/stop-watching"
            streamService.sendPost(url)
        }
    }
}

/**
 * Maps a Retrofit response to a [NetworkResult]: the body on success, otherwise an
 * [IOException] carrying the error body together with the HTTP status code.
 */
private fun <T : Any> Response<T>.toApiResultWithContent(): NetworkResult<T> {
    if (isSuccessful) {
        // A success with a null body makes the non-null assertion throw. Each caller's catch then
        // returns it as NetworkResult.Error.
        return NetworkResult.Success(body()!!)
    }
    // The error body text becomes the exception message and may be null. The raw HTTP code, for
    // example 404, is passed alongside it.
    return NetworkResult.Error(IOException(errorBody()?.string()), raw().code)
}
