/*
 * Shows video-call participants as tiles in a two-column grid, fed from a diffed list. A tile
 * attaches video and registers for audio callbacks only while canBind is set. That happens when
 * scrolling settles with the first fully visible tile past position 0, and the adapter then
 * rebinds the visible holders itself. Attaching to a RecyclerView installs the span lookup and the
 * scroll listener, and detaching removes both and clears canBind. Detaching or recycling a tile
 * empties its video container and unregisters it from the session.
 */
package o


import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowVideoCallSingleBinding
import com.prirero.holcim19.R
import java.util.concurrent.atomic.AtomicBoolean
import androidx.constraintlayout.widget.ConstraintLayout

class VideoCallAdapter private constructor(
    private val listener: VideoCallListener,
    private val session: VideoCallSession
) : ListAdapter<VideoCallItem, VideoCallAdapter.VideoCallViewHolder>(VideoCallDiffCallback()) {

    constructor(listener: VideoCallListener) : this(listener, VideoCallModule.videoCallSession())

    /**
     * Shown as the tile name for items that are not subscribed.
     */
    private val youLabel = ServiceLocator.translations().read("conversation_nav.details.you")
    private var attachedRecyclerView: RecyclerView? = null

    // Set while the list is scrolled past its first item; holders only bind their video then.
    val canBind = AtomicBoolean(false)

    init {
        setHasStableIds(false)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            LogFacade.log("state: $newState")
            // Rebinding waits for the idle state, so tiles are not bound mid-fling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) bindVisibleItems()
        }
    }

    // The first tile and the tile following a solo-row item span both columns.
    private val spanLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int = when {
            position == 0 -> 2
            // Example: with 6 items, isSoloRowItem(4) holds, so position 5 spans 2; position 0 is
            // handled above, so position - 1 is never negative here.
            isSoloRowItem(position - 1) -> 2
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: VideoCallViewHolder, position: Int) {
        // The item is stored even while canBind is false, so a later bindVisibleItems pass can
        // bind it.
        holder.item = getItem(position)
        holder.bind()
    }

    /**
     * Each tile gets half the parent's width, matching two columns, and its video container is
     * pushed down to about half the parent's inner height.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoCallViewHolder =
        LayoutInflater.from(parent.context).inflate(R.layout.row_video_call_single, parent, false)
            .apply { layoutParams.width = parent.width / 2 }
            .let { VideoCallViewHolder(it) }
            .apply {
                val params = binding.videoContainer.layoutParams as? ConstraintLayout.LayoutParams
                // Example: height 1000 with 40 px top and bottom padding and density 3 gives 920 /
                // 2 - 3 = 457 px; a container without ConstraintLayout params keeps its margin.
                params?.topMargin =
                    (parent.height - parent.paddingBottom - parent.paddingTop) / 2 -
                        (Resources.getSystem().displayMetrics.density * 1f).toInt()
            }

    override fun onViewDetachedFromWindow(holder: VideoCallViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Once the tile leaves the window it holds no video and gets no session callbacks;
        // onViewRecycled repeats both steps for holders recycled directly.
        holder.binding.videoContainer.removeAllViews()
        session.removeListener(holder)
    }

    override fun onViewRecycled(holder: VideoCallViewHolder) {
        super.onViewRecycled(holder)
        holder.binding.videoContainer.removeAllViews()
        session.removeListener(holder)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).itemKey.hashCode().toLong()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedRecyclerView = recyclerView
        (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = spanLookup
        attachedRecyclerView?.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = null
        attachedRecyclerView?.removeOnScrollListener(scrollListener)
        attachedRecyclerView = null
        // A later reattach starts unbound until a scroll settles again.
        canBind.set(false)
    }

    private fun bindVisibleItems() {
        attachedRecyclerView?.let { rv ->
            val layoutManager = rv.layoutManager as? GridLayoutManager ?: return@let

            // The range runs from the first fully visible tile to the last even partly visible
            // one; with no tile fully visible, the first is NO_POSITION, which is -1.
            val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

            LogFacade.log("first: $firstVisiblePosition, last: $lastVisiblePosition")

            // At the top (0) or at -1 nothing binds; for example, first 2 and last 5 rebind
            // positions 2 through 5.
            canBind.set(firstVisiblePosition > 0)
            if (canBind.get()) {
                LogFacade.log("binding")
                for (position in firstVisiblePosition..lastVisiblePosition) {
                    // Positions without a holder yield null and are skipped; exceptions are
                    // swallowed, so one tile cannot stop the rest.
                    try {
                        (rv.findViewHolderForAdapterPosition(position) as? VideoCallViewHolder)?.bind()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * True when position is a multiple of 4 and exactly one item follows it, for example position
     * 0 of 2 items or position 4 of 6.
     */
    private fun isSoloRowItem(position: Int) = itemCount != 0 && position % 4 == 0 && itemCount - (position + 1) == 1

    /**
     * Also receives the session's volume, mute and audio-enabled callbacks.
     */
    inner class VideoCallViewHolder(view: View) : RecyclerView.ViewHolder(view), VideoCallSession.VolumeListener {
        var item: VideoCallItem? = null
        val binding = RowVideoCallSingleBinding.bind(view)

        fun bind() {
            // While canBind is false nothing is bound, not even the click listener.
            if (canBind.get()) {
                itemView.setOnClickListener { listener.host.refresh() }
                val current = item ?: return
                // Clears any earlier session registration of this holder before the item's
                // coordinator adds it again below.
                session.removeListener(this)

                binding.name.text = if (current.isSubscribed) current.userName else youLabel
                val container = binding.videoContainer
                current.setOverlay(container, false)
                current.coordinator.addListener(this, current.subscriber)

                updateState(current)
            }
        }

        private fun updateState(current: VideoCallItem) {
            val iconId = when {
                // An icon id of 0 clears the name's start drawable; without audio the mic-off icon
                // shows and the active indicator is hidden. Initials show only when the item has
                // no video.
                current.hasAudio() -> 0
                else -> {
                    onVolumeChanged(0f)
                    R.drawable.ic_mic_off_mini
                }
            }
            binding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0, 0, 0)
            binding.shortName.setVisibleOrGone(!current.hasVideo())
            binding.shortName.text = current.initials
        }

        override fun onVolumeChanged(alpha: Float) {
            // Any nonzero alpha shows the active indicator: 0.3 shows it and 0 hides it.
            binding.active.setVisibleOrGone(alpha != 0f)
        }

        override fun onMuted(visible: Boolean) {
            binding.shortName.setVisibleOrGone(!visible)
        }

        override fun onAudioEnabled(enabled: Boolean) {
            // Same icon rule as updateState, driven by the callback instead of the item.
            val iconId = when {
                enabled -> 0
                else -> {
                    onVolumeChanged(0f)
                    R.drawable.ic_mic_off_mini
                }
            }
            binding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0, 0, 0)
        }
    }

    class VideoCallDiffCallback : DiffUtil.ItemCallback<VideoCallItem>() {
        override fun areItemsTheSame(oldItem: VideoCallItem, newItem: VideoCallItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: VideoCallItem, newItem: VideoCallItem): Boolean {
            // Content changes are detected through displayId(), not full equality.
            return oldItem.displayId() == newItem.displayId()
        }
    }
}
