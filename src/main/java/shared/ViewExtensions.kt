package shared

import android.content.Context
import android.os.SystemClock
import android.view.View
import com.prirero.android.helpers.ContrastModeHelper
import o.DeviceUtils
import o.ServiceLocator

private const val DEBOUNCE_MILLIS = 500L

/**
 * Runs [action] on a click, ignoring clicks that follow the last handled one within half a second.
 */
fun View.onDebouncedClick(action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= DEBOUNCE_MILLIS) {
            lastClick = now
            action(it)
        }
    }
}

fun Context.hideKeyboard(view: View) = DeviceUtils.hideKeyboard(this, view)

fun createContrastModeHelper(): ContrastModeHelper = ServiceLocator.createContrastModeHelper()
