/*
 * Holds the state of one video call: the joined session, the local publisher, the remote
 * subscribers and their streams, exposed as flows and LiveData for the screens. Session callbacks
 * arrive through SessionListener, which records streams in streamHandles and videoCallState and
 * hands publishing and subscribing to coroutines launched in scope. Audio level callbacks fill
 * subscriberAudioLevels, reorder subscriberOrder and reach VolumeListener instances, either global
 * ones or one per subscriber. combinedItems merges the subscriber and publisher flows into display
 * items, reading each remote name from its connection's JSON data. Signals from the matching
 * connection become call events on the shared events flow.
 */
package o

import core.EventRepository
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.PostProcessor
import com.fasterxml.jackson.databind.ObjectMapper
import com.opentok.android.Publisher
import com.opentok.android.PublisherKit
import com.opentok.android.Session
import com.opentok.android.Subscriber
import com.opentok.android.SubscriberKit
import com.prirero.android.appscripts.AppScriptsExecutor
import coil.transform.PixelOpacity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.opentok.android.Connection
import com.opentok.android.OpentokError
import com.opentok.android.Stream
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult

class VideoCallSession private constructor(
    private val userInfoProvider: EventRepository,
    private val executor: AppScriptsExecutor,
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
) {
    /**
     * Takes its collaborators from ServiceLocator and uses Dispatchers.IO as the dispatcher for
     * name parsing, disconnect handling and stream removal.
     */
    constructor() : this(
        ServiceLocator.userInfoProvider(),
        ServiceLocator.appScriptsExecutor(),
        ServiceLocator.applicationScope,
        Dispatchers.IO,
    )

    /**
     * Receives either the local levels and mute changes, when registered without a subscriber, or
     * the levels of the one subscriber it is registered with.
     */
    interface VolumeListener {
        fun onVolumeChanged(volume: Float)
        fun onAudioEnabled(enabled: Boolean)
        fun onMuted(muted: Boolean)
    }

    /**
     * Only global listeners hear about mute changes; listeners keyed by a subscriber are not told.
     */
    fun notifyMuted(muted: Boolean) {
        listeners.forEach { it.onMuted(muted) }
    }

    fun addListener(
        listener: VolumeListener,
        subscriber: Subscriber?,
    ) {
        // A null subscriber makes the listener global; otherwise it replaces any listener already
        // mapped to that subscriber, so each subscriber has at most one.
        if (subscriber == null) listeners.add(listener)
        else subscriberListeners[subscriber] = listener
    }

    fun removeListener(listener: VolumeListener) {
        // Global listeners are tried first, and only if the listener was not among them are the
        // subscriber entries scanned; every entry holding it is removed, since one listener may be
        // mapped to several subscribers.
        if (!listeners.remove(listener)) {
            val iterator = subscriberListeners.iterator()
            while (iterator.hasNext()) {
                if (listener == iterator.next().value) iterator.remove()
            }
        }
    }

    var currentSession: Session? = null

    var isActive = false
        private set
    private var token: String? = null
    var sessionId: String? = null
    private var connectionTag: String? = null
    private val listeners = mutableListOf<VolumeListener>()
    private val subscriberListeners = mutableMapOf<Subscriber, VolumeListener>()

    /**
     * Closed is emitted on a kickout signal, while Active and Idle also serve as ReadEvent and
     * WriteEvent.
     */
    sealed class CallEvent

    object Idle : CallEvent()
    object Active : CallEvent()
    object Closed : CallEvent()

    /**
     * Has no replay and no buffer, so an event emitted while nobody collects is lost, and emit
     * suspends until the current collectors take it.
     */
    private val events = MutableSharedFlow<CallEvent>()
    internal val eventFlow = events

    private val subscriberNamesState = MutableStateFlow<Map<Subscriber, Pair<String, String>>>(mutableMapOf())
    val subscriberNames = subscriberNamesState.asStateFlow()
    /**
     * Parses the subscriber's connection data as a JSON object on the dispatcher; a missing
     * firstName or lastName becomes an empty string, so {"firstName":"X"} gives ("X", ""), and
     * malformed JSON makes readValue throw out of the combine block.
     */
    private suspend fun fetchNames(
        subscriber: Subscriber,
    ): Pair<String, String> = withContext(dispatcher) {
        val data: Map<String, String> = ObjectMapper().readValue(
            subscriber.stream.connection.data,
            StringMapTypeReference(),
        )
        Pair(data["firstName"].orEmpty(), data["lastName"].orEmpty())
    }

    private val publisherState = MutableStateFlow<Publisher?>(null)
    val publisherFlow = publisherState.asStateFlow()

    private val subscriberState = MutableStateFlow<List<Subscriber>>(mutableListOf())
    val subscriberFlow = subscriberState.asStateFlow()

    private val crashReports = CrashReportsFeature<Void>()

    // A blank placeholder item precedes every third subscriber
    internal val combinedItems: Flow<List<VideoCallItem>> = subscriberFlow.combine(
        publisherFlow,
    ){ subscribers, publisher ->
        mutableListOf<VideoCallItem>().apply {
            // With a publisher but nobody else, the list holds only the local user's own item;
            // with neither, the result is an empty list.
            if (publisher != null && subscribers.isEmpty()) {
                add(VideoCallItem(userId(), fullName()))
                return@combine this
            }
            // With five subscribers the list is own(fakeId 0), S0, S1, S2, own(fakeId 3), S3, S4;
            // each placeholder repeats the local user's id and name, and fakeId tells the copies
            // apart.
            subscribers.forEachIndexed { index, subscriber ->
                if (index % 3 == 0) add(
                    VideoCallItem(
                        userId(),
                        fullName(),
                        fakeId = index
                    )
                )
                subscriber.let { 
                    // Names are parsed again for every subscriber on each emission of either flow;
                    // the item is keyed by the connection id, and two empty names give a display
                    // name of a single space.
                    fetchNames(it).let { (firstName, lastName) ->
                        add(
                            VideoCallItem(
                                subscriber.stream.connection.connectionId,
                                "$firstName $lastName",
                                subscriber = subscriber,
                            )
                        )
                    }
                }
            }
        }
    }

    // Subscribers ordered by most recent audio activity
    val subscriberOrder = mutableListOf<Subscriber>()

    val publisherCallback = PublisherEventHandler(this)

    /**
     * Levels reach only the global listeners, and only while the publisher has a stream with
     * audio; a null stream counts as no audio.
     */
    private val publisherAudioListener = PublisherKit.AudioLevelListener { publisher, level ->
        if (publisher.stream?.hasAudio() == true) listeners.forEach {
            it.onVolumeChanged(level)
        }
    }

    private val subscriberAudioListener = SubscriberKit.AudioLevelListener { subscriber, audioLevel ->
        subscriberOrder.remove(subscriber)
        if (subscriber.stream?.hasAudio() == true) {
            if (audioLevel != 0f) subscriberOrder.add(0, subscriber as Subscriber)
            subscriberListeners[subscriber]?.onVolumeChanged(audioLevel)
        }
    }

    private val sessionEventHandler = SessionEventHandler(this)

    private val resultHandler = ResultHandler(this)

    // What the screens and the join/publish/subscribe steps call on the call in progress.
    val appScripts: AppScriptsExecutor get() = executor
    val api = Api(userInfoProvider)

    /** The event's node, which starts and joins the video sessions. */
    class Api(private val repository: EventRepository) {
        // Read on each access, so it follows whichever event the repository holds at the time.
        val event: PrireRoEvent get() = repository.event

        // Every request carries the current event's server auth headers; params default to an
        // empty map.
        suspend fun request(url: String, params: Map<String, Any?> = emptyMap()): NetworkResult<Map<String, Any?>> =
            repository.fetchDataSource(url, params, event.serverAuthHeaders)
    }

    /**
     * Listens to the joined session: publishes once connected, subscribes to the streams of the
     * others and turns their signals into call events.
     */
    inner class SessionListener(private val session: Session) : Session.SessionListener, Session.SignalListener {
        /** Drops a publisher left from an earlier connection, so only one is published. */
        fun prepare() {
            // A null publisher skips the unpublish.
            publisher.value?.let { session.unpublish(it) }
        }

        override fun onConnected(session: Session) {
            // The publisher's camera view is made on the main thread.
            scope.launch(Dispatchers.Main) {
                // The session is emitted before publishing starts, so collectors see it before the
                // publisher appears.
                sessionFlow.emit(session)
                PublisherStartCoroutine(session, this@VideoCallSession, this@SessionListener).run()
            }
        }

        override fun onDisconnected(session: Session) {
            // Tells sessionFlow collectors that there is no session any more.
            scope.launch(dispatcher) { sessionFlow.emit(null) }
        }

        override fun onStreamReceived(session: Session, stream: Stream) {
            // Keying by streamId makes a repeated stream replace its own entry, and mutableMapOf
            // keeps insertion order, so videoCallState lists streams in arrival order; the list is
            // republished before subscribing starts on the main thread.
            streamHandles[stream.streamId] = stream
            videoCallState.value = streamHandles.values.toList()
            scope.launch(Dispatchers.Main) { SubscriberAddCoroutine(stream, session, this@VideoCallSession).run() }
        }

        override fun onStreamDropped(session: Session, stream: Stream) {
            // An unknown streamId leaves the map unchanged but still republishes the list, and the
            // subscriber is removed afterwards on the dispatcher.
            streamHandles.remove(stream.streamId)
            videoCallState.value = streamHandles.values.toList()
            scope.launch(dispatcher) { SubscriberRemoveCoroutine(this@VideoCallSession, stream, session).run() }
        }

        override fun onError(session: Session, error: OpentokError) {
            // Errors are only logged; no call state changes.
            LogFacade.log("video session error: " + error.message)
        }

        override fun onSignalReceived(session: Session, type: String?, data: String?, connection: Connection?) {
            // Only the signal's type decides what happens; its data and sender connection are not
            // passed on.
            handleSignal(session, this@VideoCallSession, session, type)
        }
    }

    fun interface ParticipantLimitHandler {
        fun onLimitReached()
    }

    var pendingSession: Session? = null
    var conversationId: String? = null
    var embeddedUrl: String? = null
    var embeddedUrlEnabled = false

    // What the user chose on the onboarding screen, applied to the publisher when it starts.
    var publishAudio = true
    var publishVideo = true

    val subscriberMap = mutableMapOf<String, Subscriber>()
    val streamHandles = mutableMapOf<String, Stream>()

    // The subscribers, their names and the publisher under the names the screens read them by.
    val subscribers: MutableStateFlow<List<Subscriber>> get() = subscriberState
    /**
     * These are the same flow objects behind subscriberFlow, subscriberNames and publisherFlow, so
     * a write through them shows in those views and in combinedItems.
     */
    val participants: MutableStateFlow<Map<Subscriber, Pair<String, String>>> get() = subscriberNamesState
    val publisher: MutableStateFlow<Publisher?> get() = publisherState

    // The streams of the other participants still in the call.
    val videoCallState = MutableStateFlow<List<Stream>>(listOf())
    /**
     * No replay: a session emitted before collection starts is not seen by later collectors.
     */
    val sessionFlow = MutableSharedFlow<Session?>()
    val itemsFlow get() = videoCallState

    // The latest audio level of each subscriber.
    val subscriberAudioLevels = MutableStateFlow<MutableMap<Subscriber, Float>>(mutableMapOf())

    // Counts the changes of the subscribers' video, so the tiles know when to redraw.
    val streamChanges = MutableStateFlow(0)

    // The listeners the publish and subscribe steps attach, which hand the levels on to the volume listeners.
    val publisherAudioLevelListener get() = publisherAudioListener
    /**
     * Stores the level in place in the map the state flow holds, so the flow keeps the same map
     * object, then hands the level to the ordering and per-subscriber listener.
     */
    val subscriberAudioLevelListener = SubscriberKit.AudioLevelListener { subscriber, level ->
        subscriberAudioLevels.value[subscriber as Subscriber] = level
        subscriberAudioListener.onAudioLevelUpdated(subscriber, level)
    }
    val subscriberStreamListener = object : SubscriberKit.StreamListener {
        // Reconnects, disconnects and video changes each add one to the counter, so a new value
        // only signals a change, not which one; frames and disable warnings leave it alone.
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

    /**
     * postValue lets the limit be reported from any thread; the LiveData turns true on the main
     * thread.
     */
    val participantLimitHandler = ParticipantLimitHandler { full.postValue(true) }

    /** Leaves the call: unpublishes, unsubscribes and tells the server that this user parted. */
    suspend fun leave() {
        SessionRefreshCoroutine(this)
        // The next call starts without the full dialog of this one.
        full.postValue(false)
    }

    companion object {
        @JvmStatic
        fun handleSignal(session: Session, receiver: VideoCallSession, data: Session, type: String?) {
            // A signal counts only when the connection ids match and its type is not null; kickout
            // emits Closed, askUnmute and forceMute start EmitReadEvent and EmitWriteEvent in the
            // receiver's scope, and other types are ignored.
            if (session.connection.connectionId == data.connection.connectionId) type?.let {
                when (it) {
                    "kickout" -> receiver.scope.launch {
                        // Emitting can suspend until collectors take the event, so it runs in a
                        // coroutine instead of blocking the signal callback.
                        receiver.events.emit(Closed)
                    }
                    "askUnmute" -> receiver.scope.launch {
                        EmitReadEvent(receiver)
                    }
                    "forceMute" -> receiver.scope.launch {
                        EmitWriteEvent(receiver)
                    }
                    else -> {}
                }
            }
        }

        // The events of EmitReadEvent and EmitWriteEvent: the request to unmute and the forced mute.
        val ReadEvent: CallEvent = Active
        val WriteEvent: CallEvent = Idle

        /**
         * Reads the user info on every call and joins first and last name with one space, so "A"
         * and "B" give "A B".
         */
        private fun VideoCallSession.fullName() = buildString {
            append(userInfoProvider.info.userFirstName)
            append(' ')
            append(userInfoProvider.info.userLastName)
        }

        private fun VideoCallSession.userId() = userInfoProvider.info.userId
    }

    class PixelOpacityPostProcessor(
        private val control: coil.transform.AnimatedTransformation,
    ) : PostProcessor {
        /**
         * Maps the opacity that the Coil transformation reports after drawing on the canvas to the
         * PixelFormat the Android PostProcessor contract expects, with UNCHANGED becoming UNKNOWN.
         */
        override fun onPostProcess(canvas: Canvas) = when (control.transform(canvas)) {
            PixelOpacity.UNCHANGED -> PixelFormat.UNKNOWN
            PixelOpacity.TRANSLUCENT -> PixelFormat.TRANSLUCENT
            PixelOpacity.OPAQUE -> PixelFormat.OPAQUE
        }
    }
}
