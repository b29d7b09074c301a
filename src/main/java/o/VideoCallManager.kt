package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.opentok.android.Publisher
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import com.opentok.android.Connection
import com.opentok.android.OpentokError
import com.opentok.android.PublisherKit
import com.opentok.android.SubscriberKit
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import core.EventRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The video call in progress: the OpenTok session joined for a conversation, with its publisher
 * and subscribers. One instance is shared through VideoCallModule.
 */
class VideoCallManager(
    val appScripts: AppScriptsExecutor,
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
    val api: Api = Api(ServiceLocator.userInfoProvider()),
) {
    /** The event's node, which starts and joins the video sessions. */
    class Api(private val repository: EventRepository) {
        val event: PrireRoEvent get() = repository.event

        suspend fun request(url: String, params: Map<String, Any?> = emptyMap()): NetworkResult<Map<String, Any?>> =
            repository.fetchDataSource(url, params, event.serverAuthHeaders)
    }

    /** What the other participants ask of this user through session signals. */
    sealed class Event
    object Unmute : Event()
    object Muted : Event()
    object Kicked : Event()

    /**
     * Listens to the joined session: publishes once connected, subscribes to the streams of the
     * others and turns their signals into events.
     */
    inner class SessionListener(private val session: Session) : Session.SessionListener, Session.SignalListener {
        /** Drops a publisher left from an earlier connection, so only one is published. */
        fun prepare() {
            publisher.value?.let { session.unpublish(it) }
        }

        override fun onConnected(session: Session) {
            // The publisher's camera view is made on the main thread.
            scope.launch(Dispatchers.Main) {
                sessionFlow.emit(session)
                PublisherStartCoroutine(session, this@VideoCallManager, this@SessionListener).run()
            }
        }

        override fun onDisconnected(session: Session) {
            scope.launch(dispatcher) { sessionFlow.emit(null) }
        }

        override fun onStreamReceived(session: Session, stream: Stream) {
            streamHandles[stream.streamId] = stream
            videoCallState.value = streamHandles.values.toList()
            scope.launch(Dispatchers.Main) { SubscriberAddCoroutine(stream, session, this@VideoCallManager).run() }
        }

        override fun onStreamDropped(session: Session, stream: Stream) {
            streamHandles.remove(stream.streamId)
            videoCallState.value = streamHandles.values.toList()
            scope.launch(dispatcher) { SubscriberRemoveCoroutine(this@VideoCallManager, stream, session).run() }
        }

        override fun onError(session: Session, error: OpentokError) {
            LogFacade.log("video session error: " + error.message)
        }

        override fun onSignalReceived(session: Session, type: String?, data: String?, connection: Connection?) {
            val event = when (type) {
                "kickout" -> Kicked
                "askUnmute" -> Unmute
                "forceMute" -> Muted
                else -> return
            }
            scope.launch { eventFlow.emit(event) }
        }
    }

    fun interface ParticipantLimitHandler {
        fun onLimitReached()
    }

    var pendingSession: Session? = null
    var currentSession: Session? = null
    var conversationId: String? = null
    var publisherState: Publisher? = null
    var sessionId: String? = null
    var embeddedUrl: String? = null
    var embeddedUrlEnabled = false

    // What the user chose on the onboarding screen, applied to the publisher when it starts.
    var publishAudio = true
    var publishVideo = true

    val subscriberMap = mutableMapOf<String, Subscriber>()
    val streamHandles = mutableMapOf<String, Stream>()

    val subscribers = MutableStateFlow<List<Subscriber>>(listOf())
    val participants = MutableStateFlow<MutableMap<Subscriber, Pair<String, String>>>(mutableMapOf())
    val publisher = MutableStateFlow<Publisher?>(null)

    // The streams of the other participants still in the call.
    val videoCallState = MutableStateFlow<List<Stream>>(listOf())
    val sessionFlow = MutableSharedFlow<Session?>()
    val eventFlow = MutableSharedFlow<Event>()
    // The same streams and events under the names VideoSessionViewModel reads.
    val itemsFlow get() = videoCallState
    val events get() = eventFlow

    // The latest audio level of each subscriber, and of this user's publisher.
    val subscriberAudioLevels = MutableStateFlow<MutableMap<Subscriber, Float>>(mutableMapOf())
    val publisherAudioLevel = MutableStateFlow(0f)

    // Counts the changes of the subscribers' video, so the tiles know when to redraw.
    val streamChanges = MutableStateFlow(0)

    val publisherAudioLevelListener = PublisherKit.AudioLevelListener { _, level -> publisherAudioLevel.value = level }
    val subscriberAudioLevelListener = SubscriberKit.AudioLevelListener { subscriber, level ->
        subscriberAudioLevels.value[subscriber as Subscriber] = level
    }
    val subscriberStreamListener = object : SubscriberKit.StreamListener {
        override fun onReconnected(subscriber: SubscriberKit) { streamChanges.value++ }
        override fun onDisconnected(subscriber: SubscriberKit) { streamChanges.value++ }
    }
    val subscriberVideoListener = object : SubscriberKit.VideoListener {
        override fun onVideoDataReceived(subscriber: SubscriberKit) {}
        override fun onVideoDisabled(subscriber: SubscriberKit, reason: String?) { streamChanges.value++ }
        override fun onVideoEnabled(subscriber: SubscriberKit, reason: String?) { streamChanges.value++ }
        override fun onVideoDisableWarning(subscriber: SubscriberKit) {}
        override fun onVideoDisableWarningLifted(subscriber: SubscriberKit) {}
    }

    private val full = MutableLiveData(false)

    /** True once the call turned out to be full (see participantLimitHandler). */
    val state: LiveData<Boolean> = full

    val participantLimitHandler = ParticipantLimitHandler { full.postValue(true) }

    /** Leaves the call: unpublishes, unsubscribes and tells the server that this user parted. */
    suspend fun leave() {
        SessionRefreshCoroutine(this)
        // The next call starts without the full dialog of this one.
        full.postValue(false)
    }
}
