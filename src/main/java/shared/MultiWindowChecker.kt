/*
 * Reports whether an activity is in multi-window mode and needs API 24.
 */
package shared

import android.app.Activity
import androidx.annotation.RequiresApi

@RequiresApi(24)
object MultiWindowChecker {
    fun isInMultiWindowMode(activity: Activity): Boolean {
        return activity.isInMultiWindowMode
    }
}
