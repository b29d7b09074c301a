/*
 * Keeps a bound live stream view in sync with server-pushed signals and with metadata arriving
 * from the streaming player. bind registers the handler as a player listener and opens the stream,
 * question and interaction channels. enablePolls adds the poll channels, and poll or metadata
 * updates then open a per-poll results channel through subscribePollResults or
 * subscribeWordCloudResults. Each channel is a SignalSubscription whose callback converts the raw
 * signal map with the Jackson mapper and calls the view through a nullable reference, so after
 * unbind the callbacks reach no view. The current poll execution and question sit in atomic
 * references shared by the metadata path and the channel callbacks, and bind must run before any
 * other subscribing call.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Type
import com.prirero.android.utils.ObjectMapperFactory
import o.AppWebSocketManager as SignalManager
import o.AppWebSocketManager.SignalListener as SignalSubscription
import o.LogFacade.debug
import core.StreamingPlayerProvider.getPlayer
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicReference

/**
 * Subscribes to the live stream, question, interaction and poll signals of a live stream
 * and forwards them to the bound view.
 */
class LiveStreamSignalHandler private constructor(
    private val signalManager: SignalManager,
    private val mapper: ObjectMapper
) : PlayerEventListener, LiveStreamListener {

    /**
     * The public constructor wires in the shared signal registry and the mapper from
     * ObjectMapperFactory.write(); the private one takes both explicitly.
     */
    constructor() : this(ServiceLocator.signalRegistry(), ObjectMapperFactory.write())

    /**
     * Set by bind, and every channel name is built from it. Calling enablePolls,
     * subscribePollResults or subscribeWordCloudResults before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var liveStreamId: String
    /**
     * There is one field per channel so that each can be unsubscribed before it is replaced, and
     * again in unbind.
     */
    private var liveStreamSubscription: SignalSubscription? = null
    private var interactionsSubscription: SignalSubscription? = null
    private var questionsSubscription: SignalSubscription? = null
    private var pollSubscription: SignalSubscription? = null
    private var pollExecutionSubscription: SignalSubscription? = null
    private var hiddenExecutionsSubscription: SignalSubscription? = null
    private var pollResultsSubscription: SignalSubscription? = null
    private var wordCloudSubscription: SignalSubscription? = null
    /**
     * When true, polls come from the poll channels and onMetaData skips its poll handling;
     * questions in metadata are handled either way.
     */
    private var pollsEnabled = false
    private var view: LiveStreamView? = null
    /**
     * Latest known poll execution. onMetaData and PollExecutionSubscription write it, and the
     * results callbacks and HiddenExecutionsSubscription read it. The atomic reference lets
     * getAndSet return the previous value and store the new one in one step.
     */
    private val currentPollExecution = AtomicReference<PollExecution?>()
    /**
     * Last question seen in metadata, used to tell the view whether a question is new.
     */
    private val currentQuestion = AtomicReference<Question?>()

    override fun bind(view: LiveStreamView, liveStreamId: String) {
        this.liveStreamId = liveStreamId
        this.view = view

        // Registering as a player listener is what routes stream metadata into onMetaData.
        getPlayer().listeners.add(this)

        // The channel held from an earlier bind is unsubscribed before the new one is created, so
        // a rebind does not leave the old stream's channel registered.
        signalManager.unsubscribe(liveStreamSubscription)
        liveStreamSubscription = LiveStreamSubscription(
            this,
            "liveStream_$liveStreamId",
            "liveStream/$liveStreamId/appUpdate"
        )
        signalManager.subscribe(liveStreamSubscription)

        signalManager.unsubscribe(questionsSubscription)
        questionsSubscription = QuestionsSubscription(
            this,
            "questions_$liveStreamId",
            "liveStream/$liveStreamId/questions"
        )
        signalManager.subscribe(questionsSubscription)

        signalManager.unsubscribe(interactionsSubscription)
        interactionsSubscription = InteractionSubscription(
            this,
            "vm_interactions_$liveStreamId",
            "liveStream/$liveStreamId/interactions"
        )
        signalManager.subscribe(interactionsSubscription)
    }

    /**
     * Clears the shared poll and question state first, so a later bind does not compare new
     * metadata against the previous stream's execution or question.
     */
    override fun unbind() {
        currentPollExecution.set(null)
        currentQuestion.set(null)
        view = null

        getPlayer().listeners.remove(this)

        signalManager.unsubscribe(liveStreamSubscription)
        signalManager.unsubscribe(interactionsSubscription)
        signalManager.unsubscribe(questionsSubscription)
        signalManager.unsubscribe(pollSubscription)
        signalManager.unsubscribe(pollExecutionSubscription)
        signalManager.unsubscribe(wordCloudSubscription)
        signalManager.unsubscribe(pollResultsSubscription)
        signalManager.unsubscribe(hiddenExecutionsSubscription)
    }

    /**
     * Only true opens channels: the executed-poll, execution-update and hide-results channels,
     * each replacing any previous one. Passing false only changes the flag, which makes onMetaData
     * handle polls again.
     */
    override fun enablePolls(enabled: Boolean) {
        pollsEnabled = enabled
        if (pollsEnabled) {
            signalManager.unsubscribe(pollSubscription)
            pollSubscription = PollSubscription(this, "poll_$liveStreamId", "$liveStreamId/poll/executed")
            signalManager.subscribe(pollSubscription)

            signalManager.unsubscribe(pollExecutionSubscription)
            pollExecutionSubscription =
                PollExecutionSubscription(this, "poll_execution_update_$liveStreamId", "$liveStreamId/poll/execution/update"
                )
            signalManager.subscribe(pollExecutionSubscription)

            signalManager.unsubscribe(hiddenExecutionsSubscription)
            hiddenExecutionsSubscription = HiddenExecutionsSubscription(this, "poll_hide-results_$liveStreamId",
                    "$liveStreamId/poll/hide-results"
            )
            signalManager.subscribe(hiddenExecutionsSubscription)
        }
    }

    /**
     * Subscribes to live results of one multiple-choice poll, replacing the results channel of any
     * previous poll.
     */
    override fun subscribePollResults(pollId: String) {
        signalManager.unsubscribe(pollResultsSubscription)
        pollResultsSubscription = object : SignalSubscription(
            "poll_$liveStreamId",
            "$liveStreamId/poll/results/$pollId"
        ) {
            override fun onSignalReceived(signal: Map<String, Any>) {
                super.onSignalReceived(signal)
                val poll = mapper.convertValue<Poll>(signal, object : TypeReference<Poll>() {})
                // Because && binds tighter than ||, the update passes when the view hides results,
                // or when the execution neither shows results nor has voting closed. For example,
                // showResults false with votingClosed false passes, while results shown in a view
                // that does not hide them are dropped.
                if (view?.isResultsHidden() == true ||
                    poll.pollExecution?.showResults != true && poll.pollExecution?.votingClosed != true
                ) {
                    val currentExecution = currentPollExecution.get()
                    // True when this update belongs to a different execution than the stored one,
                    // or when the stored one was not showing results and this one is. For example,
                    // stored id a with showResults false and incoming id a with showResults true
                    // gives true. The stored execution is not updated here.
                    val fromResultsToOptions = currentExecution?.id != poll.pollExecution?.id || currentExecution?.showResults != true
                            && poll.pollExecution?.showResults == true
                    view?.onPollUpdated(poll, fromResultsToOptions)
                }
            }
        }

        signalManager.subscribe(pollResultsSubscription)
    }

    /**
     * Applies the same filtering as subscribePollResults, but to the word-cloud results of one
     * poll. This is the channel that onMetaData drops when the poll ends.
     */
    override fun subscribeWordCloudResults(pollId: String) {
        signalManager.unsubscribe(wordCloudSubscription)
        wordCloudSubscription = object : SignalSubscription(
            "word_cloud_$liveStreamId",
            "$liveStreamId/word-cloud/results/$pollId"
        ) {
            override fun onSignalReceived(signal: Map<String, Any>) {
                super.onSignalReceived(signal)
                val poll = mapper.convertValue<Poll>(signal, object : TypeReference<Poll>() {})
                if (view?.isResultsHidden() == true ||
                    poll.pollExecution?.showResults != true && poll.pollExecution?.votingClosed != true
                ) {
                    val currentExecution = currentPollExecution.get()
                    val fromResultsToOptions = currentExecution?.id != poll.pollExecution?.id || currentExecution?.showResults != true
                            && poll.pollExecution?.showResults == true

                    view?.onPollUpdated(poll, fromResultsToOptions)
                }
            }
        }

        signalManager.subscribe(wordCloudSubscription)
    }

    /**
     * Player metadata drives the live flag and, while polls are disabled, the poll state. The
     * question in metadata is forwarded whenever metadata is present.
     */
    override fun onMetaData(metadata: Map<String, Any>?) {
        debug("metadata: $metadata")

        (metadata?.get("is_live") as? Boolean)?.let { view?.onLiveChanged(it) }

        if (metadata != null) {
            if (!pollsEnabled) {
                // The poll entry is wrapped under pollExecution so it converts into the same Poll
                // shape the channels deliver. A missing or non-map entry is passed as null.
                val poll = mapper.convertValue<Poll>(mapOf("pollExecution" to metadata["poll"] as? Map<*, *>),
                    object : TypeReference<Poll>() {})

                val pollExecution = poll.pollExecution
                // An absent execution, or one with voting closed and results not shown, counts as
                // no poll. The stored execution is cleared, the view gets null and the word-cloud
                // channel is dropped.
                if (pollExecution == null || pollExecution.votingClosed && !pollExecution.showResults) {
                    currentPollExecution.set(null)
                    view?.onPollUpdated(null, false)
                    signalManager.unsubscribe(wordCloudSubscription)
                } else {
                    // Stores the new execution and keeps the previous one for comparison; for
                    // types other than the two below, only this store happens.
                    val previousPollExecution = currentPollExecution.getAndSet(pollExecution)
                    when (pollExecution.type) {
                        Type.MULTIPLE_CHOICE -> {
                            // Metadata repeats the same execution, so the results channel is
                            // opened only when the execution id changes.
                            if (previousPollExecution?.id != pollExecution.id) {
                                subscribePollResults(pollExecution.id)
                            }

                            // True for a first or changed execution, or when results switch from
                            // hidden to shown. For example, a null previous gives true, and
                            // previous id p with showResults true followed by current id p gives
                            // false.
                            val fromResultsToOptions = previousPollExecution?.id != pollExecution.id
                                    || previousPollExecution.showResults != true
                                    && pollExecution.showResults

                            view?.onPollUpdated(poll, fromResultsToOptions)
                        }
                        Type.WORD_CLOUD -> {
                            if (previousPollExecution?.id != pollExecution.id) {
                                subscribeWordCloudResults(pollExecution.id)
                            }

                            val fromResultsToOptions = previousPollExecution?.id != pollExecution.id
                                    || previousPollExecution.showResults != true
                                    && pollExecution.showResults

                            // A word cloud whose results are not shown and whose execution is
                            // unchanged is forwarded only while the view reports the stream as
                            // PUBLISHED. A new execution or visible results is always forwarded.
                            if (poll.pollExecution?.showResults != true && previousPollExecution?.id == pollExecution.id) {
                                if (view?.getStreamState() == LiveStream.State.PUBLISHED) {
                                    view?.onPollUpdated(poll, fromResultsToOptions)
                                }
                            } else {
                                view?.onPollUpdated(poll, fromResultsToOptions)
                            }
                        }
                        else -> {
                        }
                    }
                }
            }

            // Through runCatching, a qna value that fails to convert is treated like a missing
            // one.
            val question = metadata["qna"]?.let { qna ->
                runCatching {
                    mapper.convertValue<Question>(qna, object : TypeReference<Question>() {})
                }.getOrNull()
            }

            // Without a question the view gets null, and currentQuestion keeps its last value.
            if (question == null) {
                view?.onQuestion(null, false)
            } else {
                val previousQuestion = currentQuestion.getAndSet(question)
                // The flag is true when the id differs from the stored question or nothing was
                // stored; for example, stored id q1 and incoming q1 gives false.
                view?.onQuestion(question, !(previousQuestion?.id == question.id))
            }
        }
    }

    /**
     * The remaining player callbacks have no effect in this handler.
     */
    override fun onLoadingChanged(loading: Boolean) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onMutedStateChanged(muted: Boolean) {
    }

    override fun onSubtitlesTracksInfoChanged(subtitlesTracksInfo: List<SubtitleTrackInfo?>?) {
    }

    override fun sendStatistics(category: String?, action: String?, label: String?, name: String?, value: String?,
        source: String?, count: Int, index: Int, type: Int, timestamp: Long, token: String?
    ) {
    }

    /**
     * Forwards interaction signals; a signal is converted only while a view is bound.
     */
    class InteractionSubscription(
        private val handler: LiveStreamSignalHandler,
        id: String,
        method: String
    ) : SignalSubscription(
        id,
        method
    ) {
        override fun onSignalReceived(signal: Map<String, Any>) {
            super.onSignalReceived(signal)
            handler.view?.let {
                val interaction =
                    handler.mapper.convertValue<Interaction>(signal, object : TypeReference<Interaction>() {})
                it.onInteraction(interaction = interaction)
            }
        }

        override fun onSignalReconnected() {
            super.onSignalReconnected()
            handler.view?.let {
                // After the channel reconnects, the view is told through onInteraction with the
                // fixed values true and 5000.
                it.onInteraction(true, 5000L)
            }
        }
    }

    class HiddenExecutionsSubscription(
        private val handler: LiveStreamSignalHandler,
        id: String,
        method: String
    ) : SignalSubscription(
        id,
        method
    ) {
        override fun onSignalReceived(signal: Map<String, Any>) {
            super.onSignalReceived(signal)
            // runCatching also swallows any exception thrown by the view callback, so nothing
            // propagates out of this callback.
            runCatching {
                // Hidden-execution lists are ignored while no poll execution is stored;
                // return@runCatching leaves only the lambda.
                if (handler.currentPollExecution.get() == null) return@runCatching
                (signal.get("hiddenExecutionsIds") as? List<*>)?.let {
                    handler.view?.onHiddenExecutionsChanged(it)
                }
            }
        }
    }

    class PollSubscription(
        private val handler: LiveStreamSignalHandler,
        id: String,
        method: String
    ) : SignalSubscription(
        id,
        method
    ) {
        override fun onSignalReceived(signal: Map<String, Any>) {
            super.onSignalReceived(signal)
            val pollExecution: Poll? =
                handler.mapper.convertValue(signal, object : TypeReference<Poll>() {})
            // Opening the matching results channel needs only the execution id and type. The view
            // is then updated with true even when the signal carries no execution, and
            // currentPollExecution is left untouched.
            pollExecution?.pollExecution?.id?.let {
                when (pollExecution.pollExecution?.type) {
                    Type.MULTIPLE_CHOICE -> {
                        handler.subscribePollResults(it)
                    }
                    Type.WORD_CLOUD -> {
                        handler.subscribeWordCloudResults(it)
                    }
                    else -> {}
                }
            }

            handler.view?.onPollUpdated(pollExecution, true)
        }

        override fun onSignalReconnected() {
            super.onSignalReconnected()
            // On reconnect the view is asked to retry polls with the fixed value 5000.
            handler.view?.onPollRetry(5000)
        }
    }

    class PollExecutionSubscription(
        private val handler: LiveStreamSignalHandler,
        id: String,
        method: String
    ) : SignalSubscription(
        id,
        method
    ) {
        override fun onSignalReceived(signal: Map<String, Any>) {
            super.onSignalReceived(signal)
            val pollExecution: Poll? =
                handler.mapper.convertValue(signal, object : TypeReference<Poll>() {})
            // Stores whatever execution the update carries, including null, so the results
            // callbacks and the hide-results channel compare against the latest update.
            handler.currentPollExecution.set(pollExecution?.pollExecution)
            handler.view?.onPollUpdated(pollExecution,true)
        }
    }

    class LiveStreamSubscription(
        private val handler: LiveStreamSignalHandler,
        id: String,
        method: String
    ) : SignalSubscription(
        id,
        method
    ) {
        override fun onSignalReceived(signal: Map<String, Any>) {
            super.onSignalReceived(signal)
            // Signals without a liveStream entry are ignored; only the nested value is converted
            // to LiveStream.
            signal["liveStream"]?.let {
                val liveStream = handler.mapper.convertValue<LiveStream>(
                    it,
                    object : TypeReference<LiveStream>() {})
                handler.view?.onLiveStream(liveStream)
            }
        }

        override fun onSignalReconnected() {
            super.onSignalReconnected()
            // On reconnect the view is asked to retry loading the live stream with the fixed value
            // 5000.
            handler.view?.onLiveStreamRetry(5000)
        }
    }

    class QuestionsSubscription(
        private val handler: LiveStreamSignalHandler,
        id: String,
        method: String
    ) : SignalSubscription(
        id,
        method
    ) {
        override fun onSignalReceived(signal: Map<String, Any>) {
            super.onSignalReceived(signal)

            val questions = signal["questions"] as? List<*>
            val questionsSorted = signal["questionsSortedByUpvotes"] as? List<*>

            // An update needs at least one of the two lists, and a missing one is sent as an empty
            // list so the view always receives both. For example, if only questions is present,
            // the upvote-sorted list arrives empty.
            if (questions != null || questionsSorted != null) {
                handler.view?.onQuestionsUpdated(
                    handler.mapper.convertValue(questions ?: emptyList<Any>(),
                        object : TypeReference<List<Question?>>() {}),
                    handler.mapper.convertValue(questionsSorted ?: emptyList<Any>(),
                        object : TypeReference<List<Question?>>() {}))
            }
        }
    }

    /**
     * Plain holder of statistics values with public JVM fields. The private no-argument
     * constructor leaves the defaults, and the public one fills every field.
     */
    class StatisticsRecord private constructor() {
        @JvmField var category: String? = null
        @JvmField var label: String? = null
        @JvmField var timestamp: Long = 0
        @JvmField var duration: Long = 0
        @JvmField var count = 0
        @JvmField var index = 0
        @JvmField var type = 0
        @JvmField var values: IntArray? = null
        @JvmField var buckets: TreeMap<Int, Int>? = null

        constructor(
            category: String?,
            label: String?,
            timestamp: Long,
            count: Int,
            index: Int,
            type: Int,
            values: IntArray?,
            buckets: TreeMap<Int, Int>?
        ) : this() {
            this.category = category
            this.label = label
            this.timestamp = timestamp
            // duration is not a constructor parameter, so it always starts at 0.
            this.duration = 0L
            this.count = count
            this.index = index
            this.type = type
            this.values = values
            this.buckets = buckets
        }
    }
}
