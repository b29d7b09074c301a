/*
 * Full-screen live-stream countdown built entirely in code: three white, centered text views in a
 * packed vertical chain show a status line, a message and a timer. Callers set targetTime and
 * replay, then call update, which picks one of four displays and reposts itself on the Handler
 * every 250 ms. Attaching to a window restarts that loop if it had ever been started, and
 * detaching removes the pending callback.
 */
package o

import common.ViewUtils.Localizer
import core.hide
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.prirero.android.R
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintLayout
import org.joda.time.Days
import org.joda.time.LocalDateTime

class CountdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
  /**
   * All four messages are translated once, at construction, so later changes to the Localizer are
   * not reflected here.
   */
  private val statusMessage = Localizer.instance().translate("live-stream.countdown.status_message")
  private val introMessage = Localizer.instance().translate("live-stream.countdown.intro_message")
  private val endedMessage = Localizer.instance().translate("live-stream.countdown.countdown_ended")
  private val replayPendingMessage = Localizer.instance().translate("live-stream.countdown.replay_pending_message")

  /**
   * Seconds since the epoch; update multiplies by 1000 and does nothing at all while this is null.
   */
  @JvmField var targetTime: Long? = null
  /**
   * When true, update shows the replay-pending message whatever targetTime says.
   */
  @JvmField var replay = false
  /**
   * Bound to the constructing thread's Looper; null on a thread without one, in which case update
   * draws once and never repeats.
   */
  @JvmField val updateHandler = Looper.myLooper()?.let { Handler(it) }
  private val updateRunnable = Runnable { update() }
  /**
   * Set once update has posted a callback, so onAttachedToWindow restarts only views that were
   * already running.
   */
  private var updatesScheduled = false
  private val messageView: TextView
  private val timerView: TextView
  private val statusView: TextView

  init {
    setBackgroundResource(R.color.countdown_background)
    layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
    messageView = TextView(context, attrs, defStyleAttr).apply {
      id = View.generateViewId()
      gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
      setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
      setTextColor(ContextCompat.getColor(context, android.R.color.white))
      layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
        // Horizontal margins of 8 dp converted to pixels with the system display density; top and
        // bottom keep their current values.
        setMargins((8f * Resources.getSystem().displayMetrics.density).toInt(), topMargin, (8 * Resources.getSystem().displayMetrics.density).toInt(), bottomMargin)
      }
    }
    timerView = TextView(context, attrs, defStyleAttr).apply {
      id = View.generateViewId()
      gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
      setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
      setTypeface(typeface, Typeface.BOLD)
      setTextColor(ContextCompat.getColor(context, android.R.color.white))
      layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
        setMargins((8f * Resources.getSystem().displayMetrics.density).toInt(), topMargin, (8 * Resources.getSystem().displayMetrics.density).toInt(), bottomMargin)
      }
    }
    statusView = TextView(context, attrs, defStyleAttr).apply {
      id = View.generateViewId()
      gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
      setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
      setTypeface(typeface, Typeface.BOLD)
      setTextColor(ContextCompat.getColor(context, android.R.color.white))
      layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
        setMargins((8f * Resources.getSystem().displayMetrics.density).toInt(), topMargin, (8 * Resources.getSystem().displayMetrics.density).toInt(), bottomMargin)
      }
    }
    addView(messageView)
    addView(statusView)
    addView(timerView)
    // Lay out the three text views
    ConstraintSet().apply {
      clone(this@CountdownView)
      // The packed chain from parent top to parent bottom keeps status, message and timer together
      // in that order, centered vertically as one block.
      createVerticalChain(ConstraintSet.PARENT_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, intArrayOf(statusView.id, messageView.id, timerView.id), null, ConstraintSet.CHAIN_PACKED)

      // Extra 8 dp margins between chain members, again computed from the system display density.
      setMargin(statusView.id, 4, (8f * Resources.getSystem().displayMetrics.density).toInt())
      setMargin(timerView.id, 3, (8f * Resources.getSystem().displayMetrics.density).toInt())

      applyTo(this@CountdownView)
    }
  }

  /**
   * Redraws for the current time; a null targetTime returns before touching the views or
   * scheduling anything.
   */
  fun update() {
    val time = targetTime?.let { it * 1000L } ?: return
    val now = System.currentTimeMillis()
    if (replay) {
      timerView.hide()
      statusView.hide()
      messageView.text = replayPendingMessage
      messageView.show()
    } else if (now < time) {
      val remaining = time - now
      // Hours are not reduced by 24, while minutes and seconds are. Example: 3,725,000 ms left
      // gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, shown as 01:02:05.
      val hours = remaining / 3600000L
      val minutes = remaining / 60000L
      val seconds = remaining / 1000L
      val remainingDays = daysUntil(time)
      val localizer = Localizer.instance()

      // A day count from daysUntil of 1 or more replaces the clock; 0 falls through to the
      // hh:mm:ss format.
      timerView.text = (when {
        remainingDays == 1 -> "$remainingDays ${localizer.translate("live-stream.countdown.day")}"
        remainingDays > 1 -> "$remainingDays ${localizer.translate("live-stream.countdown.days")}"
        else -> String.format("%02d:%02d:%02d", hours, minutes % 60, seconds % 60)
      })

      timerView.show()
      statusView.text = statusMessage
      statusView.show()
      messageView.text = introMessage
      messageView.show()
    } else if (now > time && !replay) {
      timerView.hide()
      statusView.hide()
      messageView.text = endedMessage
      messageView.show()
    } else {
      timerView.hide()
      messageView.hide()
      statusView.hide()
    }
    // Removing before posting keeps at most one pending callback, so repeated calls to update do
    // not stack extra loops.
    updateHandler?.let {
      it.removeCallbacks(updateRunnable)
      it.postDelayed(updateRunnable, 250L)
      updatesScheduled = true
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if (updatesScheduled) update()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Stops the loop while detached; updatesScheduled stays true so reattaching restarts it.
    updateHandler?.removeCallbacks(updateRunnable)
  }

  /**
   * Whole days between now and the midnight that starts the day after the target's local date,
   * made positive. Example: at noon, a target at 20:00 today compares against tomorrow 00:00, 12
   * hours away, giving 0; a target tomorrow at 10:00 compares against the following midnight, 36
   * hours away, giving 1.
   */
  private fun daysUntil(targetTime: Long) =
      Math.abs(Days.daysBetween(
          LocalDateTime(targetTime).plusDays(1).withTime(0, 0, 0, 0),
          LocalDateTime()
      ).days)

  /**
   * Holds two nullable strings; the public constructor sets both.
   */
  class Labels {
    @JvmField var first: String? = null
    @JvmField var second: String? = null

    private constructor()

    constructor(first: String?, second: String?) {
      this.first = first
      this.second = second
    }
  }
}
