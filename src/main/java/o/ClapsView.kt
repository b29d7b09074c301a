/*
 * ClapsView is a FrameLayout with a clap button pinned bottom-end that counts taps, shows animated
 * clap icons and limits each user to 20 claps per one-minute window. Local taps go through onClap
 * into pendingClaps, and syncClaps sends them with reactionKey to the reactions service, either
 * every 10 seconds from scheduleClapReset or at once from flushClaps. Totals that arrive from
 * player metadata (MetadataListener) or websocket signals (SignalReceiver) go through updateTotal,
 * which only ever raises clapCount and spawns one icon per added clap. reactionKey must be set
 * before syncing or signal handling has any effect.
 */
package o

import o.ServiceLocator

import o.LogFacade
import androidx.core.content.ContextCompat
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import com.google.android.material.button.MaterialButton
import com.prirero.holcim19.R
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ClapsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Icon edge of 30dp converted with the system density, so a density of 2.0 gives 60px.
     */
    private val itemSize = (30 * Resources.getSystem().displayMetrics.density).toInt()
    /**
     * Highest total shown so far; only updateTotal raises it.
     */
    private var clapCount = AtomicInteger(0)
    /**
     * Number of icon animations running, raised on animation start and lowered on end by
     * ClapAnimatorListener; spawnIcons stops adding icons at 18.
     */
    private var activeIconCount = AtomicInteger(0)
    private var clapButton: MaterialButton
    var reactionKey: String? = null
    var eventListener: PlayerEventListener? = null
    var signalListener: AppWebSocketManager.SignalListener? = null
    var isReady: Boolean = false

    /**
     * Claps left in the current throttle window; the delayed reset in onClap restores it to 20.
     */
    private var remainingClaps: AtomicInteger = AtomicInteger(20)
    /**
     * Local claps not yet sent; syncClaps takes and zeroes it.
     */
    private var pendingClaps: AtomicInteger = AtomicInteger(0)
    /**
     * Non-null while a throttle window is open; onClap creates it and its delayed reset clears it
     * again.
     */
    internal var handler: Handler? = null
    /**
     * Latest coroutine launched by scheduleClapReset, replaced on every cycle.
     */
    internal var job: Job? = null

    /**
     * Lower or equal totals are ignored. With a count of 5 and a total of 8, three icons spawn;
     * spawnIcons runs before the set so it still sees the old count.
     */
    private fun updateTotal(total: Int) {
        if (total > this.clapCount.get()) {
            spawnIcons(total - this.clapCount.get())
            this.clapCount.set(total)
        }
    }

    private fun spawnIcons(count: Int) {
        // The caller still stores the new total while the view is hidden, so those claps are never
        // animated later.
        if (visibility != View.VISIBLE) return

        // Column index 0..2 starting from the old count, so icons from consecutive claps rotate
        // across three positions.
        var h = clapCount.get() % 3

        repeat(count) {
            // limit the number of icons animating at once
            if (activeIconCount.get() >= 18) return@repeat

            val w = measuredWidth
            val icon = ImageView(context).also { icon ->
                icon.id = View.generateViewId()
                addView(icon)
                icon.setImageResource(R.drawable.ic_clap)
                icon.layoutParams = LayoutParams(itemSize, itemSize)
                // Three columns a third of the width apart, measured leftward from the right edge
                // minus the button's right margin.
                val distance = w / 3
                val margin: Int = clapButton.layoutParams.run {
                    if (this is MarginLayoutParams) return@run rightMargin
                    else return@run 0
                }
                // Keeps h in 0..2 after the h++ at the end of each iteration.
                h %= 3
                // With a width of 300, a margin of 16 and an itemSize of 60, h = 0, 1, 2 gives x =
                // 214, 114, 14.
                icon.x = (w - margin - distance * (h + 1) + itemSize / 2).toFloat()
                // Places the icon one icon height above the button, less the button's bottom
                // margin.
                icon.y = clapButton.y - itemSize - clapButton.layoutParams.run {
                    if (this is MarginLayoutParams) return@run bottomMargin
                    else return@run 0
                }
                // Starting at scale zero lets grow pop the icon in from nothing.
                icon.scaleX = 0f
                icon.scaleY = 0f
            }
            // grow overshoots to 1.25 and shrink settles back to 1, giving a 300ms pop before
            // vanish.
            val grow = AnimatorSet().apply {
                playTogether(
                    ViewAnimators.scaleX(icon, 0f, 1.25f),
                    ViewAnimators.scaleY(icon, 0f, 1.25f)
                )
                duration = 250
            }

            val shrink = AnimatorSet().apply {
                playTogether(
                    ViewAnimators.scaleX(icon, 1.25f, 1f),
                    ViewAnimators.scaleY(icon, 1.25f, 1f)
                )
                duration = 50
            }

            // Over 1200ms the icon shrinks, fades and moves from its y to three times that y.
            val vanish = AnimatorSet().apply {
                playTogether(
                    ViewAnimators.scaleX(icon, 1f, 0f),
                    ViewAnimators.scaleY(icon, 1f, 0f),
                    ViewAnimators.moveY(icon, icon.y, icon.y * 3),
                    ViewAnimators.fade(icon, 1f, 0f)
                )
                duration = 1200
            }

            val animation = AnimatorSet().apply {
                playSequentially(grow, shrink, vanish)
                // Icons from one call are staggered: the third (it = 2) starts after 600ms, and
                // each runs for 1500ms.
                startDelay = 300L * it
                val listener = ClapAnimatorListener(this@ClapsView, icon)
                addListener(listener)
            }

            animation.start()
            h++
        }
    }

    /**
     * The button's visibility is set explicitly as well, so it always matches the container.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        clapButton.visibility = visibility
    }

    init {
        // constrain clap size
        val size = (48 * Resources.getSystem().displayMetrics.density).toInt()
        // The button is 48dp square, gravity bottom-end, with a tint that depends on whether it is
        // enabled.
        clapButton = (LayoutInflater.from(context).inflate(R.layout.view_clap_button, null, false) as MaterialButton).also {
            it.id = View.generateViewId()
            it.layoutParams = LayoutParams(size, size, Gravity.BOTTOM or Gravity.END)
            // A ColorStateList uses the first state set that matches and the empty set matches
            // every state, so the enabled entry must come first.
            val states = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf())
            val colors = intArrayOf(
                ContextCompat.getColor(context, R.color.clap_enabled),
                ContextCompat.getColor(context, R.color.clap_disabled)
            )
            it.backgroundTintList = ColorStateList(states, colors)
            it.contentDescription = "clapping"
            addView(it)
            it.setOnClickListener { onClap() }
        }
    }

    // listeners

    private class ClapAnimatorListener(private val timing: ClapsView, private val view: ImageView) : AnimatorListenerAdapter() {
        /**
         * The start and end callbacks keep activeIconCount equal to the number of icons on screen.
         */
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            timing.iconCounter().incrementAndGet()
        }
        /**
         * Removing the icon at the end frees both the child view and a slot under the limit of 18.
         */
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view.visibility = View.GONE
            timing.removeView(view)
            timing.iconCounter().decrementAndGet()
        }
    }

    /**
     * onMetaData is the only callback here that does anything; the others are left empty.
     */
    class MetadataListener(private val timing: ClapsView) : PlayerEventListener {
        override fun onMutedStateChanged(isMuted: Boolean) {
        }

        override fun onLoadingChanged(isLoading: Boolean) {
        }

        override fun onRenderedFirstFrame() {
        }

        override fun onMetaData(metadata: Map<String, Any>) {
            applyClapTotal(timing, metadata)
        }

        override fun sendStatistics(
            category: String?,
            action: String?,
            label: String?,
            referredBy: String?,
            referralMedium: String?,
            referralCampaign: String?,
            pageDepth: Int,
            mediaDuration: Int,
            mediaProgress: Int,
            mediaPorts: Long,
            timestamp: String?
        ) {

        }

        override fun onSubtitlesTracksInfoChanged(params: List<SubtitleTrackInfo>) {

        }
    }

    class SignalReceiver(private val timing: ClapsView, entityId: String, entityType: String) : AppWebSocketManager.SignalListener(entityId, entityType) {

        /**
         * The super call runs first, then the signal goes to onSignal.
         */
        override fun onSignalReceived(signal: Map<String, Any>) {
            super.onSignalReceived(signal)
            onSignal(timing, signal)
        }
    }

    /**
     * Equality and hash depend only on bounds; toString prints them as a Rect.
     */
    class WindowMetrics {
        val bounds: WindowGeometry.WindowBounds

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || javaClass != other.javaClass) {
                return false
            }
            val that = other as WindowMetrics
            return bounds == that.bounds
        }

        override fun hashCode(): Int {
            return bounds.hashCode()
        }

        override fun toString(): String {
            val windowBounds = bounds
            return ("WindowMetrics { bounds: ${Rect(windowBounds.left, windowBounds.top, windowBounds.right, windowBounds.bottom)} }")
        }

        /**
         * @param bounds A Rect describing the size and location of the window in pixels.
         */
        constructor(bounds: Rect) : this(WindowGeometry.WindowBounds(bounds))

        private constructor(windowBounds: WindowGeometry.WindowBounds) {
            bounds = windowBounds
        }
    }

    companion object {
        @JvmSynthetic
        internal fun ClapsView.iconCounter() = activeIconCount

        @JvmSynthetic
        internal suspend fun ClapsView.syncClaps() {
            // Nothing is sent without a reactionKey or with no pending claps.
            val key = reactionKey ?: return
            if (pendingClaps.get() == 0) return
            val service = ServiceLocator.reactionsService()
            // getAndSet takes the count and clears it in one step, so claps made during the send
            // wait for the next sync.
            val total = pendingClaps.getAndSet(0)
            service.sendClaps(key, total)
        }

        @JvmSynthetic
        internal fun ClapsView.reactionKeyOf() = reactionKey

        @JvmSynthetic
        internal fun ClapsView.clapCountOf() = clapCount


        /**
         * Push a new total to the UI.
         *
         * If [total] is not above the current count the update is ignored.
         */
        @JvmSynthetic
        internal fun ClapsView.setTotal(total: Int) {
            updateTotal(total)
        }

        @JvmSynthetic
        internal fun ClapsView.onClap() {
            // The first clap in a window creates a Handler on the current looper that restores 20
            // claps after 60s; later claps reuse it. On a thread without a looper the handler
            // stays null and no reset is posted.
            handler = this.handler
                ?: Looper.myLooper()?.let { looper ->
                    Handler(looper).apply {
                        postDelayed({
                            // reset the throttle after a minute
                            handler = null
                            remainingClaps.set(20)
                            clapButton.isEnabled = true
                        }, 60_000L)
                    }
                }
            // The clap is queued for sending and shown at once as a local total one higher.
            pendingClaps.incrementAndGet()
            updateTotal(clapCount.get() + 1)
            // The 20th clap in a window disables the button until the reset and shows a translated
            // throttling toast.
            if ((remainingClaps.decrementAndGet()) == 0) {
                clapButton.isEnabled = false
                Toast.makeText(context, ServiceLocator.translations().translate("reactions.throttling.claps"), Toast.LENGTH_LONG).show()
            }
        }

        @JvmSynthetic
        internal fun applyClapTotal(timing: ClapsView, metadata: Map<String, Any?>?) {
            // Reads metadata["claps"]["totalCount"]; anything that is not a map or an Int is
            // ignored, and exceptions are logged.
            try {
                (metadata?.get("claps") as? Map<*, *>)?.let {
                    val total = it["totalCount"] as? Int ?: return@let
                    timing.updateTotal(total)
                }
            } catch (e: Exception) {
                LogFacade.error(e)
            }
        }

        @JvmSynthetic
        internal fun onSignal(timing: ClapsView, signal: Map<String, Any?>) {
            LogFacade.debug("handle signal: $signal")
            // The signal holds one map per reaction key, and only this view's reactionKey entry is
            // read; lower totals are dropped here, just as in updateTotal.
            ServiceLocator.scope.launch {
                val key = timing.reactionKeyOf() ?: return@launch
                val total = (signal[key] as? Map<*, *>)?.get("totalCount") as? Int ?: return@launch
                if (total > timing.clapCountOf().get()) timing.setTotal(total)
            }
        }

        // sends pending claps every 10 seconds
        @JvmSynthetic
        internal fun scheduleClapReset(timing: ClapsView) {
            // Each run waits 10s, syncs, then launches the next run, so cancelling job stops the
            // chain.
            timing.job = ServiceLocator.scope.launch {
                delay(10_000)
                timing.syncClaps()
                scheduleClapReset(timing)
            }
        }

        /** Sends pending claps right away. */
        internal fun flushClaps(timing: ClapsView, scope: CoroutineScope): Job = scope.launch {
            // Runs on the caller's scope, and the returned Job lets the caller wait for the send.
            timing.syncClaps()
        }
    }
}
