/*
 * Starts the first visible view holder that is a PlayableItem and reports isPlayable, and stops
 * whichever item was started before. The scroll listener calls updatePlayback each time the list
 * settles to idle. The method reads the visible range from a linear or single-span staggered
 * layout manager, scans it in adapter order, and compares the result with the weakly held current
 * item. When nothing playable is visible, it clears the shared controller's source and target and
 * stops it. PlaybackRepository and its controller must exist before any call, or error(MESSAGE)
 * throws.
 */
package o

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.lang.ref.WeakReference

private const val MESSAGE = "You have to setup the repository before accessing it using setup(context) method."

/**
 * Starts the first playable item visible in a recycler view and stops the previously playing one.
 */
class AutoplayManager {

    /**
     * Reused across calls as the output buffer for the staggered-grid queries; it is created
     * lazily, sized to the span count, and only when that count is 1.
     */
    private lateinit var lastPositions: IntArray
    /**
     * Held weakly so a detached holder can be collected; get() then returns null and compares
     * unequal to any new non-null request.
     */
    var currentItem = WeakReference<PlayableItem?>(null)

    /**
     * Updates the current visible media item source.
     */
    fun updatePlayback(recyclerView: RecyclerView) {
        val controller = (PlaybackRepository.instance() ?: error(MESSAGE)).controller ?: error(MESSAGE)
        // A locked controller skips all selection, so the current item keeps playing through
        // scrolls.
        if (controller.isLocked) return

        val layoutManager = recyclerView.layoutManager ?: return
        var firstVisibleItemPosition = -1
        var lastVisibleItemPosition = -1

        when (layoutManager) {
            is LinearLayoutManager -> {
                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            }

            is StaggeredGridLayoutManager -> {
                // Multi-span grids leave both positions at -1, so the check below returns without
                // changing playback.
                if (layoutManager.spanCount == 1) {
                    if (!::lastPositions.isInitialized) {
                        lastPositions = IntArray(layoutManager.spanCount)
                    }

                    firstVisibleItemPosition = layoutManager.findFirstVisibleItemPositions(lastPositions)
                            .firstOrNull() ?: -1
                    lastVisibleItemPosition = layoutManager.findLastVisibleItemPositions(lastPositions)
                            .firstOrNull() ?: -1
                }
            }
        }

        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) return

        if (lastVisibleItemPosition < firstVisibleItemPosition) return

        var requestedItem: PlayableItem? = null
        // Example: range 3..6 with holders 4 and 5 both playable picks 4; positions with no bound
        // holder yield null and are skipped.
        for (pos in firstVisibleItemPosition..lastVisibleItemPosition) {
            val holder = recyclerView.findViewHolderForAdapterPosition(pos)
            if (holder is PlayableItem && holder.isPlayable()) {
                requestedItem = holder
                break
            }
        }

        when {

            currentItem.get() != requestedItem -> {
                // Stop the previous item before replacing the weak reference.
                currentItem.get()?.stop()
                currentItem = WeakReference(requestedItem)
                currentItem.get()?.let { mediaItem ->
                    // Target requires to start playback.
                    mediaItem.start()
                } ?: let {
                    // Target does not exist, reset and stop the current playback.
                    val source = (PlaybackRepository.instance() ?: error(MESSAGE)).controller ?: error(MESSAGE)
                    source.source = null
                    source.target = null
                    source.stop()
                }
            }

            // Same item as before but stopped, for example after scrolling away and back, so it is
            // restarted instead of replaced.
            requestedItem != null && requestedItem.isStopped() -> {
                currentItem.get()?.start()
            }
        }
    }

    /**
     * A scroll listener that listens to a recycler view scroll stopped to fire
     * an update of the currently playable source.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    updatePlayback(recyclerView)
                }
            }
        }
    }
}
