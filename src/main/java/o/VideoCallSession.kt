package o

import core.EventRepository as NoOpUserInfoProvider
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

class VideoCallSession private constructor(
    private val userInfoProvider: NoOpUserInfoProvider,
    private val executor: AppScriptsExecutor,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
) {
    constructor() : this(
        ServiceLocator.userInfoProvider(),
        ServiceLocator.appScriptsExecutor(),
        ServiceLocator.applicationScope,
        Dispatchers.IO,
    )

    interface VolumeListener {
        fun onVolumeChanged(volume: Float)
        fun onAudioEnabled(enabled: Boolean)
        fun onMuted(muted: Boolean)
    }

    fun notifyMuted(muted: Boolean) {
        listeners.forEach { it.onMuted(muted) }
    }

    fun addListener(
        listener: VolumeListener,
        subscriber: Subscriber?,
    ) {
        // A null subscriber puts the listener in the general list, which gets mute and publisher
        // volume events; otherwise it replaces any listener kept for that subscriber.
        if (subscriber == null) listeners.add(listener)
        else subscriberListeners[subscriber] = listener
    }

    fun removeListener(listener: VolumeListener) {
        // The map is searched only when the listener was not in the general list, and every entry
        // holding it is removed.
        if (!listeners.remove(listener)) {
            val iterator = subscriberListeners.iterator()
            while (iterator.hasNext()) {
                if (listener == iterator.next().value) iterator.remove()
            }
        }
    }

    var currentSession: Session? = null
        private set

    var isActive = false
        private set
    private var token: String? = null
    var sessionId: String? = null
        private set
    private var connectionTag: String? = null
    private val listeners = mutableListOf<VolumeListener>()
    private val subscriberListeners = mutableMapOf<Subscriber, VolumeListener>()

    sealed class CallEvent

    object Idle : CallEvent()
    object Active : CallEvent()
    object Closed : CallEvent()

    private val events = MutableSharedFlow<CallEvent>()
    internal val eventFlow = events.asSharedFlow()

    private val subscriberNamesState = MutableStateFlow<Map<Subscriber, Pair<String, String>>>(mutableMapOf())
    val subscriberNames = subscriberNamesState.asStateFlow()
    private suspend fun fetchNames(
        subscriber: Subscriber,
    ): Pair<String, String> = withContext(dispatcher) {
        /**
         * Connection data must be a JSON object of string values; missing names become empty
         * strings, and malformed data makes Jackson throw.
         */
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
            // A lone publisher yields one item for the local user and skips the rest; with no
            // publisher and no subscribers the list is empty.
            if (publisher != null && subscribers.isEmpty()) {
                add(VideoCallItem(userId(), fullName()))
                return@combine this
            }
            // Index 0, 3, 6… get a blank item first, so 5 subscribers yield 7 items: blank, s0,
            // s1, s2, blank, s3, s4.
            subscribers.forEachIndexed { index, subscriber ->
                if (index % 3 == 0) add(
                    VideoCallItem(
                        userId(),
                        fullName(),
                        blankPos = index
                    )
                )
                subscriber.let { 
                    // Names are fetched one subscriber at a time, so each re-emission waits for
                    // every lookup in turn.
                    fetchNames(it).let { (firstName, lastName) ->
                        add(
                            VideoCallItem(
                                firstName,
                                lastName,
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

    companion object {
        @JvmStatic
        fun handleSignal(session: Session, receiver: VideoCallSession, data: Session, type: String?) {
            // Signals act only when their connection matches this session's own connection; a null
            // or unknown type is ignored.
            if (session.connection.connectionId == data.connection.connectionId) type?.let {
                when (it) {
                    "kickout" -> receiver.scope.launch {
                        receiver.events.emit(Closed)
                    }
                    "askUnmute" -> receiver.scope.launch {
                        receiver.events.emit(Active)
                    }
                    "forceMute" -> receiver.scope.launch {
                        receiver.events.emit(Idle)
                    }
                    else -> {}
                }
            }
        }

        // Always one space between the names, even when either is empty.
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
        override fun onPostProcess(canvas: Canvas) = when (control.transform(canvas)) {
            PixelOpacity.UNCHANGED -> PixelFormat.UNKNOWN
            PixelOpacity.TRANSLUCENT -> PixelFormat.TRANSLUCENT
            PixelOpacity.OPAQUE -> PixelFormat.OPAQUE
        }
    }
}
