/*
 * Extension helpers for views and text fields: insets binding, two-value float animators,
 * visibility switches, throttled click and text listeners, a text-change flow, reparenting and
 * activity lookup. bindInsets pairs a compat insets listener with InsetsRequestOnAttach, so a view
 * gets insets whether or not it is attached yet. textChanges wires ProducerTextWatcher into a
 * callback flow and uses TextWatcherRemover as its close handler, so the watcher stays registered
 * only while a collector is active. setThrottledClickListener wraps the action in ClickThrottle.
 */
package o

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.unit.Dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.prirero.android.PrireRoActivity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

// Hands the view's initial padding to the block along with every insets dispatch.
fun View.bindInsets(block: (View, WindowInsetsCompat, ComposeViewState) -> Unit) {
    // Padding is captured once here, so each dispatch sees the original values and not padding
    // that an earlier call already changed.
    val state = ComposeViewState(paddingLeft, paddingTop, paddingRight, paddingBottom)

    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        block(v, insets, state)
        // Returns the insets unchanged, without consuming them.
        insets
    }

    // A detached view defers the request to its first attach through a one-shot listener.
    if (!isAttachedToWindow) {
        addOnAttachStateChangeListener(InsetsRequestOnAttach())
    } else {
        requestApplyInsets()
    }
}

fun View.translateYAnimator(vararg value: Float): ValueAnimator =
    ValueAnimator.ofFloat(*value.copyOf(2)).apply {
        addUpdateListener {
            y = it.animatedValue as Float
            requestLayout()
        }
    }

fun View.scaleXAnimator(vararg value: Float): ValueAnimator =
    ValueAnimator.ofFloat(*value.copyOf(2)).apply {
        addUpdateListener {
            scaleX = it.animatedValue as Float
            requestLayout()
        }
    }

fun View.scaleYAnimator(vararg value: Float): ValueAnimator =
    ValueAnimator.ofFloat(*value.copyOf(2)).apply {
        addUpdateListener {
            scaleY = it.animatedValue as Float
            requestLayout()
        }
    }

fun View.alphaAnimator(vararg value: Float): ValueAnimator =
    ValueAnimator.ofFloat(*value.copyOf(2)).apply {
        addUpdateListener {
            alpha = it.animatedValue as Float
            requestLayout()
        }
    }

fun View.show() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.fadeOut() {
    // Only a visible view is faded. At the end it becomes GONE and alpha goes back to 1f, so a
    // later show is opaque.
    if (visibility == View.VISIBLE) {
        animate().alpha(0f).setListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
                alpha = 1f
            }
        })
    } else {
        visibility = View.GONE
    }
}

fun View.setVisibleOrGone(visible: Boolean) {
    if (visible) {
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}

fun View.setVisibleOrInvisible(visible: Boolean) {
    if (visible) {
        visibility = View.VISIBLE
    } else {
        visibility = View.INVISIBLE
    }
}

fun View.setThrottledClickListener(
    interval: Long = 500L, action: () -> Unit
) {
    setOnClickListener(ClickThrottle(interval, action))
}

@Deprecated("use `textChanges` instead")
fun EditText.addThrottledTextWatcher(interval: Long, onChange: (String) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {

        var lastChange: Long = 0

        override fun afterTextChanged(s: Editable?) {
            // lastChange moves on every edit, suppressed ones included, so after the first edit
            // onChange fires only after a pause longer than interval. With a 300 ms interval and
            // keys 100 ms apart, only the first edit passes.
            if (SystemClock.elapsedRealtime() - this.lastChange > interval) {
                onChange(s.toString())
            }
            this.lastChange = SystemClock.elapsedRealtime()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    addTextChangedListener(watcher)
    return watcher
}

// Emits the current text first, then every change until the collector stops.
fun EditText.textChanges(): Flow<CharSequence> = callbackFlow {
    val watcher = ProducerTextWatcher(this)
    addTextChangedListener(watcher as TextWatcher)

    // Suspends until the collector cancels or the channel closes, then detaches the watcher.
    awaitClose(TextWatcherRemover(this@textChanges, watcher));
}.onStart {
    emit(text)
}

fun View.attachTo(parent: ViewGroup) {
    // Does nothing when parent already holds the view. Otherwise the view leaves its old parent
    // first, because addView rejects a view that still has one.
    if (parent != this.getParent()) {
        val oldParent = this.getParent() as? ViewGroup
        oldParent?.removeView(this)
        parent.addView(this)
    }
}

fun Context.findActivity(): PrireRoActivity? {
    var ctx = this
    while (ctx !is PrireRoActivity) {
        // Unwraps ContextWrapper layers through baseContext, and a context that is not a wrapper
        // ends the search with null.
        ctx = (ctx as? ContextWrapper)?.baseContext ?: return null
    }
    return ctx
}

fun View.findActivity() = context?.findActivity()
val defaultSize = Dp(48f)
