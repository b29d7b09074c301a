/*
 * Shows a video call as one row that fills the list, with a main tile, a smaller top tile and a
 * label for an embedded URL. submitItems stores the call items, picks this user's own item and
 * rebinds row 0. The view holder's bind picks a layout: embedded URL, screen share, one item, two
 * items, or three or more, where a coroutine swaps the main tile every three seconds. The isAtTop
 * flag gates all binding. A scroll listener sets it once scrolling settles, and switchJob holds
 * the rotation, which is cancelled on detach.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import common.ViewUtils.Localizer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowVideoCallActiveSpeakerBinding
import com.prirero.holcim19.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The private constructor takes every dependency directly. The public one fills them in from
 * VideoCallModule and ServiceLocator.
 */
class ActiveSpeakerAdapter private constructor(
    private val events: VideoCallEvents,
    private val session: VideoCallSession,
    private val client: Localizer,
    private val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher
) : RecyclerView.Adapter<ActiveSpeakerAdapter.ViewHolder>() {

    constructor(events: VideoCallEvents) : this(
        events,
        VideoCallModule.videoCallSession(),
        ServiceLocator.translations(),
        ServiceLocator.applicationScope,
        Dispatchers.IO
    )

    /**
     * Shown in place of a user name for an unsubscribed item, which is this user's own. It is
     * resolved once, at construction.
     */
    private val youLabel = ServiceLocator.translations().localize("conversation_nav.details.you")
    /**
     * Replaced as a whole by submitItems. bind and the switch coroutine read it.
     */
    private val items = mutableListOf<VideoCallItem>()

    private var activeItem: VideoCallItem? = null
    /**
     * The running rotation coroutine. It is reassigned on each scheduleSwitch and cancelled by
     * bind, on view detach and on recycler detach.
     */
    private var switchJob: Job? = null

    /**
     * Atomic because the switch coroutine reads it while the scroll listener and submitItems write
     * it. While it is false, bind and scheduleSwitch only clear listeners and set the click
     * handler.
     */
    val isAtTop = AtomicBoolean(true)

    init {
        // Paired with the constant getItemId, since there is only ever one row.
        setHasStableIds(true)
    }

    fun submitItems(items: List<VideoCallItem>) {
        this.items.clear()
        this.items.addAll(items)
        // This user's own item (no subscriber); null when the list holds only others' items, and
        // every activeItem?.run binding is then skipped.
        activeItem = this.items.firstOrNull { !it.isSubscribed }
        // With two or fewer items the flag is forced true, so the rebind below goes ahead even if
        // the list was scrolled.
        if (this.items.size <= 2) isAtTop.set(true)
        // getItemCount is always 1, so rebinding position 0 refreshes the whole display.
        notifyItemChanged(0)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        viewHolder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_video_call_active_speaker, parent, false)
        // Sizes the row to the parent's width and to its height minus vertical padding, so the
        // single row fills the visible area.
        root.layoutParams.width = parent.width
        root.layoutParams.height = parent.height - parent.paddingTop - parent.paddingBottom
        return ViewHolder(root)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stops the rotation so it no longer binds a detached row. unbind then clears the click
        // handler and listeners.
        with(switchJob) { if (this != null) cancel() }
        holder.unbind()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(scrollListener)
        // Set false so any later bind or pending scheduleSwitch returns early.
        isAtTop.set(false)
        with(switchJob) { if (this != null) cancel() }
    }

    override fun getItemCount() = 1

    override fun getItemId(position: Int) = -758367951L

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            LogFacade.log("state: $newState")
            // Acts only once scrolling settles. Position 0 fully visible sets isAtTop true and
            // rebinds that row. Otherwise findFirstCompletelyVisibleItemPosition gives NO_POSITION
            // (-1) and the flag becomes false.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = recyclerView.layoutManager as? GridLayoutManager
                layoutManager?.run {
                    val visiblePosition = findFirstCompletelyVisibleItemPosition()
                    isAtTop.set(visiblePosition == 0)
                    LogFacade.log("first: $visiblePosition")
                    // Any exception from the lookup or bind is dropped, so it never leaves the
                    // scroll callback.
                    try {
                        val viewHolder =
                            recyclerView.findViewHolderForLayoutPosition(visiblePosition)

                        (viewHolder as? ViewHolder)?.run { bind() }
                    } catch (e: Exception) {
                        // ignored
                    }
                }
            }
        }
    }

    companion object {
        fun onSwitchStarted() {
        }

        fun onSwitchFinished() {
        }

        /**
         * The row's click handler calls this to make the session held by events stop switching.
         */
        fun ActiveSpeakerAdapter.stopSwitching() {
            events.session.stopSwitching()
        }

        /**
         * Only zero versus non-zero matters: a level of 0.01 shows the view, while 0 hides it.
         */
        fun View.setVisibleFraction(fraction: Float) {
            setVisibleOrGone(fraction != 0f)
        }

        /**
         * A resource id of 0 clears the start drawable, and the mic-off icon appears when on is
         * false.
         */
        fun TextView.setMicIcon(on: Boolean) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (on) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0
            )
        }

        fun View.setVisibleInverse(invisible: Boolean) {
            setVisibleOrGone(!invisible)
        }
    }

    /**
     * An inner class, so it reads and writes the adapter's items, activeItem, switchJob and
     * isAtTop.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = RowVideoCallActiveSpeakerBinding.bind(view)

        /**
         * Drives the top tile: volume toggles the active indicator, onMuted hides the initials
         * when true, and turning audio off also hides the indicator.
         */
        private val topListener = object : VideoCallSession.VolumeListener {
            override fun onVolumeChanged(level: Float) {
                binding.topActive.setVisibleFraction(level)
            }

            override fun onMuted(invisible: Boolean) {
                binding.topShortName.setVisibleInverse(invisible)
            }

            override fun onAudioEnabled(on: Boolean) {
                if (!on) {
                    binding.topActive.setVisibleFraction(0f)
                }
                binding.topName.setMicIcon(on)
            }
        }

        /**
         * Ignores volume and only updates the main tile's initials and mic icon.
         */
        private val mainListener = object : VideoCallSession.VolumeListener {
            override fun onVolumeChanged(level: Float) {
            }

            override fun onMuted(invisible: Boolean) {
                binding.mainShortName.setVisibleInverse(invisible)
            }

            override fun onAudioEnabled(on: Boolean) {
                binding.mainName.setMicIcon(on)
            }
        }

        /**
         * Example: with three items, no screen share and embedding off, the last branch runs
         * scheduleSwitch. With two items, this user is shown on top and the subscribed one is
         * main.
         */
        fun bind() {
            unbind()

            itemView.setOnClickListener { this@ActiveSpeakerAdapter.stopSwitching() }

            if (!isAtTop.get()) return

            // Cancelled before the new layout is chosen, so an earlier coroutine cannot overwrite
            // the main tile afterwards.
            switchJob?.cancel()

            unbind()
            itemView.setOnClickListener { this@ActiveSpeakerAdapter.stopSwitching() }

            // The top container shows in embedded mode or with two or more items. In embedded mode
            // the main tile parts are hidden.
            binding.wrapTopContainer.setVisibleOrGone(session.embeddedUrlEnabled || items.size > 1)
            binding.embeddedLabel.setVisibleOrGone(session.embeddedUrlEnabled)
            binding.mainContainer.setVisibleOrGone(!session.embeddedUrlEnabled)
            binding.mainShortName.setVisibleOrGone(!session.embeddedUrlEnabled)
            binding.mainName.setVisibleOrGone(!session.embeddedUrlEnabled)

            // Holds the first screen-share item, if any. When there is one, it takes the main tile
            // ahead of the count-based cases.
            val speaking = items.find { it.isScreenShare() }

            if (session.embeddedUrlEnabled) {
                activeItem?.run { bindTop(this) }
                binding.embeddedLabel.text = client.localize("video_calls.embedded.label")
            } else if (speaking != null) {
                activeItem?.run { bindTop(this) }
                onSwitchFinished()
                bindMain(speaking)
            } else if (items.size <= 1) {
                activeItem?.run { bindMain(this) }
            } else if (items.size == 2) {
                activeItem?.run { bindTop(this) }
                // This branch needs one subscribed item among the two, or first throws
                // NoSuchElementException.
                bindMain(items.first { it.isSubscribed })
                onSwitchFinished()
            } else {
                scheduleSwitch()
            }
        }

        /**
         * Hands the top container to the item via setOverlay and shows the name or youLabel.
         * Initials show only without video, and the mic icon follows hasAudio. It then registers
         * topListener with the item's coordinator for its subscriber so later changes reach the
         * tile.
         */
        private fun bindTop(item: VideoCallItem) {
            item.setOverlay(binding.topContainer, true)
            binding.topName.text = if (item.isSubscribed) item.userName else youLabel
            binding.topShortName.text = item.initials
            item.coordinator.addListener(topListener, item.subscriber)
            binding.topShortName.setVisibleOrGone(!item.hasVideo())
            binding.topName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (item.hasAudio()) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0
            )
        }

        /**
         * Mirrors bindTop for the main tile, using VideoCallItem.resetOverlay and mainListener
         * instead.
         */
        private fun bindMain(item: VideoCallItem) {
            VideoCallItem.resetOverlay(item, binding.mainContainer)
            binding.mainName.text = if (item.isSubscribed) item.userName else youLabel
            binding.mainShortName.text = item.initials
            item.coordinator.addListener(mainListener, item.subscriber)
            binding.mainShortName.setVisibleOrGone(!item.hasVideo())
            binding.mainName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (item.hasAudio()) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0
            )
        }

        /**
         * Each round clears listeners, checks isAtTop again and binds this user on top. It then
         * launches a coroutine that picks and binds the main item, waits, and calls this method
         * again. That loop ends once the job is cancelled or isAtTop turns false.
         */
        private fun scheduleSwitch() {
            unbind()
            itemView.setOnClickListener { this@ActiveSpeakerAdapter.stopSwitching() }

            if (!isAtTop.get()) return

            activeItem?.run { bindTop(this) }

            // Picks the next main item, shows it for three seconds and repeats
            switchJob = scope.launch {
                // Fallback order: a screen share, then an item other than activeItem whose
                // subscriber spoke lately (subscriberOrder), then the first subscribed item. The
                // items must contain a subscribed item, or first throws NoSuchElementException.
                val item = items.find { it.isScreenShare() }
                    ?: items.find { it != activeItem && it.coordinator.subscriberOrder.contains(it.subscriber) }
                    ?: items.first { it.isSubscribed }

                onSwitchStarted()
                onSwitchFinished()
                bindMain(item)

                // Only the wait moves to dispatcher. The coroutine then resumes in scope's context
                // for the next scheduleSwitch.
                withContext(dispatcher) {
                    delay(3000)
                }
                // The call stores a new job in switchJob and this coroutine then ends, so
                // cancelling switchJob always stops the latest round.
                scheduleSwitch()
            }
        }

        /**
         * Runs at the start of each bind and scheduleSwitch and on view detach, so listeners from
         * an earlier binding are removed from the session.
         */
        fun unbind() {
            itemView.setOnClickListener(null)
            session.removeListener(topListener)
            session.removeListener(mainListener)
        }
    }
}
