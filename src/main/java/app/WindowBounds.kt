/*
 * Returns the activity window's current bounds through currentWindowMetrics, which requires API
 * 30.
 */
package app

import android.app.Activity
import android.graphics.Rect

object WindowBounds {

    fun currentBounds(activity: Activity): Rect {
        val metrics = activity.windowManager.currentWindowMetrics
        return metrics.bounds
    }
}
